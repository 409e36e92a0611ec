package com.or.download;

import java.util.List;

/**
 * Record store of a resumable download in the form a database keeps it (one row per thread
 * range). It serves Downloader as an IDownloadInfoDao: saving inserts the rows, reading queries
 * them, an update rewrites one thread's completed size.
 */
public interface DownloadDao extends IDownloadInfoDao {

	boolean isSupported();

	boolean insertAll(List<DownloadInfo> list);

	boolean exists(String url);

	List<DownloadInfo> query(String url);

	boolean update(DownloadInfo info);

	@Override
	boolean delete(String url);

	@Override
	boolean close();

	@Override
	default boolean saveDownloadInfo(List<DownloadInfo> infos) {
		return insertAll(infos);
	}

	@Override
	default List<DownloadInfo> getDownloadInfo(String url) {
		return query(url);
	}

	@Override
	default boolean isHasDownloadInfos(String url) {
		return exists(url);
	}

	@Override
	default boolean updateDownloadInfo(DownloadInfo info) {
		return update(info);
	}

	@Override
	default boolean open() {
		return true;
	}
}
