/*
 * Storage for per-thread download ranges keyed by URL, used to save the initial split, update
 * completed counts and resume later.
 */
package com.or.download;

import java.util.List;

/**
 * 数据操作接口
 * 
 */
public interface IDownloadInfoDao {
	/**
	 * 
	 * @param infos			存储数据到持久化存储
	 * @return
	 */
	boolean saveDownloadInfo(List<DownloadInfo> infos);
	
	List<DownloadInfo> getDownloadInfo(String urlSting);
	
	boolean isHasDownloadInfos( String url );
	
	boolean updateDownloadInfo(DownloadInfo info);
	
	boolean delete(String urlstr);
	
	boolean open();
	
	boolean close();
}
