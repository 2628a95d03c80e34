/*
 * Guards category writes with name checks and passes category changes on to FileInfoAdapterImpl,
 * through one lazily created instance. Every call goes through getDAO, which first makes sure the
 * reserved row exists, so even a read may insert.
 */
package com.elsavia.sdk.lib_app.dadb.dao;

import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_app.dadb.domain.CategoryInfo;

import java.util.List;

public class CategoryInfoAdapterImpl implements CategoryInfoAdapterI {
	private static final class Holder {
		private static CategoryInfoAdapterImpl instance=new CategoryInfoAdapterImpl();
	}
	public static CategoryInfoAdapterImpl getInstance() {
		return Holder.instance;
	}
	/**
	 * Each call costs one count query, plus an insert when the reserved row is missing; deleting
	 * the reserved name removes it, and the next call creates it again.
	 */
	private CategoryInfoDAO getDAO(){
		CategoryInfoDAO dao=DBHelper.getInstance().getCategoryInfoDAO();
		// 如果不存在默认分类，则自动创建一条默认分类
		if(0==dao.isCategoryExists("\u9ed8\u8ba4\u5206\u7c7b")){
			CategoryInfo ccInfo=new CategoryInfo();
			ccInfo.setCategory("\u9ed8\u8ba4\u5206\u7c7b");
			long timestamp=System.currentTimeMillis();
			ccInfo.setCreateTime(timestamp);
			ccInfo.setUpdateTime(timestamp);
			dao.insertDefaultCategory(ccInfo);
		}
		return dao;
	}
	@Override
	public long insert(CategoryInfo info) {
		String category=info.getCategory();
		// Both reserved names get -1, and so does a name that already exists; a null category
		// throws at equals.
		if(category.equals("\u9ed8\u8ba4\u5206\u7c7b")||category.equals("\u5168\u90e8\u5206\u7c7b")){
			return -1;
		}
		if(this.getDAO().isCategoryExists(info.getCategory())<=0) {
			return this.getDAO().insert(info);
		}else{
			return -1;
		}
	}

	@Override
	public void delete(String category) {
		// 将该分类下的所有文件移动至默认分类
		this.getDAO().delete(category);
		FileInfoAdapterImpl.getInstance().updateCategoryDefault(category);
	}

	@Override
	public int updateCategory(String oldCategory, String newCategory) {
		// 判断待更新名称是否为默认保留名，不允许用作分类名称
		if(newCategory.equals("\u9ed8\u8ba4\u5206\u7c7b")||newCategory.equals("\u5168\u90e8\u5206\u7c7b")){
			return -1;
		}
		// 若要更新的名称已经存在，则不做任何处理
		if(this.getDAO().isCategoryExists(newCategory)<=0) {
			// File records are passed the rename only when at least one category row changed, and
			// oldCategory not existing returns 0.
			int count = this.getDAO().updateCategory(oldCategory, newCategory);
			if (count > 0) {
				FileInfoAdapterImpl.getInstance().updateByOldCategory(oldCategory,newCategory);
			}
			return count;
		}
		return -1;
	}

	@Override
	public List<CategoryInfo> select() {
		// A LIMIT of -1 means no limit in SQLite and the offset is -1 * 0 = 0, so every row comes
		// back.
		return this.getDAO().select(-1,0);
	}

	@Override
	public List<CategoryInfo> select(int pageSize, int page, boolean isByScope) {
		return isByScope?this.getDAO().selectScope(pageSize,page):this.getDAO().select(pageSize,page);
	}

	@Override
	public List<CategoryInfo> select(int pageSize, int page) {
		return this.select(pageSize,page,false);
	}

	@Override
	public int count() {
		return this.getDAO().count();
	}

}
