/*
 * Keeps download ranges in an in-memory map from URL to its list of DownloadInfo. The map is
 * loaded from a serialized file on construction and rewritten whole through SerializeManager after
 * every successful save, every update of a known URL and every delete. Since Downloader updates
 * after each chunk, each chunk costs one full-file write.
 */
package com.or.download;

import com.or.tools.util.SerializeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载文件数据用序列化进行持久化存储。
 * key:String ==> url
 * List<>value: ==> DownloadInfo
 * 
 */
public class SerializeDownloadInfoDao implements IDownloadInfoDao {

	String mFullFilePath = "";
	Map<String, List<DownloadInfo>> data = new HashMap<String,List<DownloadInfo> >();
	
	public SerializeDownloadInfoDao(String fullFilePath) {
		mFullFilePath = fullFilePath;
		init();
	}
	
	private void init() {
		loadObject();
	}
	
	/**
	 * 功能描述：存储数据
	 * @param downloadInfos
	 */
	@Override
	public boolean saveDownloadInfo(List<DownloadInfo> downloadInfos) {
		boolean result = true;
		// A null or empty list returns false and writes nothing.
		if (downloadInfos == null || downloadInfos.size() < 1) {
			result = false;
		} else {
			// The key comes from the first record's URL, and the whole list replaces any earlier
			// one for that URL.
			DownloadInfo di = downloadInfos.get(0);
			if (data.containsKey(di.getUrl())) {
				data.remove(di.getUrl());
			}
			data.put(di.getUrl(), downloadInfos);
			
			saveObject();
		}
		return result;
	}
	/**
	 * 功能描述：获取url下载文件的数据
	 * @param urlSting
	 * @return 
	 */
	@Override
	public List<DownloadInfo> getDownloadInfo(String urlSting) {
		List<DownloadInfo> result = null;
		if (data.containsKey(urlSting)) result = data.get(urlSting);
		return result;
	}

	/**
	 * 是否有url文件的下载数据
	 * @param url
	 * @return
	 */
	@Override
	public boolean isHasDownloadInfos(String url) {
		List<DownloadInfo> ins = getDownloadInfo(url);
		return ins != null;
	}

	/**
	 * 更新下载数据，用info.url获得原始数据然后遍历查找对应的DownloadInfo实例，如果找到直接，
	 * 完成赋值
	 * 
	 * 
	 * @param info
	 */
	@Override
	public boolean updateDownloadInfo(DownloadInfo info) {
		boolean result = true;
		if (data.containsKey(info.getUrl())) { 
			List<DownloadInfo> dis = data.get(info.getUrl());
			// Records are matched by thread id, and only the completed size is copied. If no
			// thread id matches, the map is still saved and true is returned.
			for (DownloadInfo di : dis ) {
				if (di.getThreadId() == info.getThreadId() && di.getUrl().equals(info.getUrl())) {
					// 找到更新数据
					di.setCompeleteSize(info.getCompeleteSize());
					break;
				}
			}
			saveObject();
			
		} else {
			result = false; 
		}
		
		return result;
	}
	
	@Override
	public boolean delete(String urlstr) {
		boolean result = true;
		if (data.containsKey(urlstr)) {
			data.remove(urlstr);
			saveObject();
		} else {
			result = false;
		}
		
		return result;
	}

	@Override
	public boolean open() {
		return true;
	}

	@Override
	public boolean close() {
		return true;
	}
	
	private void saveObject() {
		SerializeManager.saveFile(data, mFullFilePath);
	}
	private void loadObject() {
		Object obj = SerializeManager.loadFile(mFullFilePath);
		if (null != obj) {
			// When loadFile returns null, the map stays empty.
			data = (Map<String, List<DownloadInfo> >) obj;
		}
	}
}
