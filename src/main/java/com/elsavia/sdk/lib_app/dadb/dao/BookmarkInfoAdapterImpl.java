/*
 * Forwards each bookmark operation to the BookmarkInfoDAO that DBHelper supplies, adding its own
 * logic only in updateSome. The single instance is created lazily by the holder class on the first
 * getInstance call. The DAO is looked up again on every call rather than kept in a field.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import android.text.TextUtils;

import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.domain.BookmarkInfo;

import java.util.List;

public class BookmarkInfoAdapterImpl implements BookmarkInfoAdapterI {
	private static final class Holder {
		private static BookmarkInfoAdapterImpl instance=new BookmarkInfoAdapterImpl();
	}
	public static BookmarkInfoAdapterImpl getInstance() {
		return Holder.instance;
	}
	private BookmarkInfoDAO getDAO(){
		return DBHelper.getInstance().getBookmarkInfoDAO();
	}

	@Override
	public void insert(BookmarkInfo... infos) {
		this.getDAO().insert(infos);
	}

	@Override
	public void delete(BookmarkInfo... infos) {
		this.getDAO().delete(infos);
	}

	@Override
	public void deleteByFileId(String fileId) {
		this.getDAO().deleteByFileId(fileId);
	}

	@Override
	public void deleteByUuid(String uuid) {
		this.getDAO().deleteByUuid(uuid);
	}

	@Override
	public void update(BookmarkInfo... infos) {
		this.getDAO().update(infos);
	}

	@Override
	public List<BookmarkInfo> select(String fileId) {
		return this.getDAO().select(fileId);
	}

	// 按字段逐个更新书签，文本为空时不覆盖原文本
	@Override
	public void updateSome(BookmarkInfo info) {
		// A null info, or one with an empty uuid or file id, is dropped with no write at all; the
		// file id is only checked here, because every update below matches rows by uuid alone.
		if(null==info||TextUtils.isEmpty(info.getUuid())||TextUtils.isEmpty(info.getFileId())){
			return;
		}
		final String uuid=info.getUuid();
		final int markType=info.getMarkType();
		final int markColor=info.getMarkColor();
		final String text=info.getText();
		final long timestamp=info.getInAudioTime();
		this.getDAO().updateMarkType(uuid,markType);
		this.getDAO().updateMarkColor(uuid,markColor);
		// Mark type, mark color and in-audio time are always written, but text is written only
		// when it has non-whitespace content: text "  " trims to "" and the stored text stays, so
		// updateSome can never clear it. The row counts are ignored, so an unknown uuid changes
		// nothing without notice.
		if(text!=null&&!TextUtils.isEmpty(text.trim())) {
			this.getDAO().updateText(uuid, text);
		}
		this.getDAO().updateInAudioTime(uuid,timestamp);
	}
}
