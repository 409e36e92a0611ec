package com.dratetix.yjg.database;

import android.support.annotation.NonNull;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库基本方法, 写数据库时请注意使用事务, 提高效率
 *
 * @param <M>
 *            实体类
 * @param <K>
 *            主键类型
 */
public interface Dao<M, K> {

    /**
     * 开启数据库
     *
     * @return 开启数据库是否成功
     */
    boolean open();

    /**
     * 清空并释放session
     */
    void clearSession();

    /**
     * 插入数据
     *
     * @param entity
     *            实体类资料
     * @return 是否成功
     */
    boolean insert(M entity);

    /**
     * 插入或更新已存在的数据
     *
     * @param entity
     *            实体类资料
     * @return 是否成功
     */
    boolean insertOrReplace(M entity);

    /**
     * 删除数据
     *
     * @param key
     *            主键
     * @return 是否成功
     */
    boolean deleteByKey(K key);

    /**
     * 删除数据可变参数
     *
     * @param key
     *            主键
     * @return 是否成功
     */
    boolean deleteByKeys(K... key);

    /**
     * 删除
     *
     * @param entity
     * @return 是否成功
     */
    boolean delete(M entity);

    /**
     * 批量插入数据
     *
     * @param entityList 资料集合
     * @return 是否成功
     */
    boolean saveAll(List<M> entityList);

    /**
     * 删除整个表
     *
     * @return 是否成功
     */
    boolean clearTable();

    /**
     * 删除数据
     *
     * @param entity
     * @return 是否成功
     */
    boolean deleteEach(M... entity);

    /**
     * 批量删除数据
     *
     * @param entityList 资料集合
     * @return 是否成功
     */
    boolean deleteAll(List<M> entityList);

    /**
     * 查询指定范围内的数据
     *
     * @param page
     *            页码
     * @param pageSize
     *            每页数量
     * @return 查询结果
     */
    List<M> loadRange(int page, int pageSize);

    /**
     * 返回最后一页的页码, 页码从0开始
     *
     * @param pageSize
     * @return 最后一页的页码
     */
    long pageCount(int pageSize);

    /**
     * 通过主键取得资料
     *
     * @param key
     *            主键
     * @return 实体类资料
     */
    M load(K key);

    /**
     * 取所有记录
     *
     * @return 实体类列表
     */
    List<M> loadAll();

    /**
     * 更新数据库
     *
     * @return 是否成功
     */
    boolean update(@NonNull M entity);

    /**
     * 对数据进行Refresh操作
     *
     * @param entity
     * @return 是否成功
     */
    boolean refresh(M entity);

    /**
     * RunInTransaction
     *
     * @param runnable
     */
    void runInTransaction(Runnable runnable);

    /**
     * 批量插入数据
     *
     * @param entityList 插入的集合
     * @return 是否成功
     */
    boolean insertAll(List<M> entityList);

    /**
     * 批量更新数据
     *
     * @param entityList 集合
     * @return 是否成功
     */
    boolean updateAll(List<M> entityList);

    /**
     * 返回一个QueryBuilder对象, 可进行一些复杂查询
     *
     * @return QueryBuilder对象
     */
    QueryBuilder<M> queryBuilder();

    /**
     * 进行原生的条件查询。当中的？可以用selectionArg替代,也可以自行拼凑sql语句 如： queryRaw("where name is ?",
     * "abc")
     *
     * @param where
     *            例如： where name is ? 或 where name is abc
     * @param selectionArg
     *            select 条件
     * @return 查询结果资料集合
     */
    List<M> queryRaw(String where, String... selectionArg);
}
