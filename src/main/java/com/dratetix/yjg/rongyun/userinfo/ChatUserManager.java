package com.dratetix.yjg.rongyun.userinfo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dratetix.yjg.database.avatar.RongYunUserInfoProvider;
import com.dratetix.yjg.database.gen.DaoMaster;
import com.dratetix.yjg.database.gen.DaoSession;
import com.dratetix.yjg.database.gen.RongYunUserInfoProviderDao;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.RongYunRefreshUserInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.RongYunUserInfoGet;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton resolving chat user names and avatars in this order: the in-memory map, then
 * rongyunuser.db, then the server.
 */
public class ChatUserManager {

    /*属性*/
    private Context context;

    private Handler handler;

    private HandlerThread handlerThread;

    private LinkedHashMap<String, UserInfo> userInfoMap;

    private DaoSession daoSession;

    private DaoMaster daoMaster;

    public Handler getHandler() {
        return handler;
    }

    public LinkedHashMap<String, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    /**
     * Replaces the held session. initialize must have run, or daoMaster is null.
     */
    public DaoSession createDaoSession() {
        daoSession = daoMaster.newSession();
        return daoSession;
    }

    /*初始化*/

    public void initialize() {
        // Needs setContext first. Creates the map, opens the database and starts the worker thread
        // that refreshUserInfo posts to.
        userInfoMap = new LinkedHashMap<String, UserInfo>();
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context,
                "rongyunuser.db");
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();

        handlerThread = new HandlerThread("sealUserInfoManager");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Each step checks for null, so a repeated release does nothing more. refreshUserInfo needs
     * initialize to run again afterwards, because handler is null.
     */
    public void release(){
        synchronized (this) {
            if (userInfoMap != null){
                userInfoMap.clear();
                userInfoMap = null;
            }
        }
        if (handlerThread != null){
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
        // Closing the session's database closes the connection opened in initialize.
        if (daoSession != null && daoSession.getDatabase() != null){
            daoSession.getDatabase().close();
        }
        daoSession = null;
        daoMaster = null;
    }


    private static volatile ChatUserManager instance = null;

    public static ChatUserManager getInstance() {
        if (instance == null) {
            synchronized (ChatUserManager.class) {
                if (instance == null) {
                    instance = new ChatUserManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * A null id does nothing. A hit in the map refreshes RongIM at once on the caller's thread.
     */
    public void refreshUserInfo(final String userId) {
        if (userId != null) {
            if(userInfoMap != null) {
                UserInfo newUser;
                synchronized (this) {
                    newUser = userInfoMap != null ? userInfoMap.get(userId) : null;
                }
                if (newUser != null) {
                    RongIM.getInstance().refreshUserInfoCache(newUser);
                    return;
                }
            }
            // The database scan runs on the handler thread, not the caller's.
            handler.post(() -> {
                boolean flagName = false;
                String userImg = null;
                List<RongYunUserInfoProvider> provideDB = UserInfoDaoHolder.getDao().queryBuilder().build().list();
                if (provideDB.size() > 0 && provideDB != null) {
                    for (RongYunUserInfoProvider conversation : provideDB) {
                        if (conversation.getUid().equals(userId)) {
                            userImg = conversation.getHeadPortraitURL();
                            // A row with a null name or avatar URL is not pushed to RongIM or the
                            // map.
                            if (conversation.getUserName() != null && conversation.getHeadPortraitURL() != null) {
                                UserInfo info = new UserInfo(conversation.getUid(), conversation.getUserName(), Uri.parse(conversation.getHeadPortraitURL()));
                                RongIM.getInstance().refreshUserInfoCache(info);
                                synchronized (ChatUserManager.this) {
                                    if (userInfoMap != null) {
                                        userInfoMap.put(userId, info);
                                    }
                                }
                            }
                            flagName = true;
                            break;
                        }
                    }
                }
                // The server request is skipped only when a row for this id has an avatar URL,
                // even if its name is null. No row, or a null URL, falls through to the request.
                if(flagName && userImg != null){
                    return;
                }
                requestUserInfo(userId);
            });
        }
    }

    /**
     * Asynchronous JSON POST for one user. The response updates the map, the RongIM cache and the
     * database. Network failures are dropped without any action.
     */
    public void requestUserInfo(String userId) {
        RongYunUserInfoGet get = new RongYunUserInfoGet(userId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(mediaType, gson.toJson(get));
        SkuRetrofitManage.getInstance().getHttpServiceConnection().refreshRongYunUserInfo(body).enqueue(new Callback<SkuBaseResponse<RongYunRefreshUserInfo>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RongYunRefreshUserInfo>> call, Response<SkuBaseResponse<RongYunRefreshUserInfo>> response) {
                try {
                    // A null body or bad data throws here, and the catch only logs it.
                    SkuBaseResponse<RongYunRefreshUserInfo> basebean = response.body();
                    if (basebean.getResData() != null) {
                        RongYunRefreshUserInfo data = basebean.getResData();
                        // An empty avatar becomes "", so Uri.parse below always gets a string.
                        if (TextUtils.isEmpty(data.getHeadPortraitURL())) {
                            data.setHeadPortraitURL("");
                        } else {
                            data.setHeadPortraitURL(CommonUtils.formatUrl(data.getHeadPortraitURL()));
                        }
                        // The display name is the first non-empty of store name, user name and
                        // code. For example, store "" and user "Li" gives "Li".
                        String userName=null;
                        if(!TextUtils.isEmpty(data.getStoreName())){
                            userName=data.getStoreName();
                        }else if(!TextUtils.isEmpty(data.getUserName())){
                            userName=data.getUserName();
                        }else {
                            userName=data.getCode();
                        }
                        UserInfo user = new UserInfo(data.getUid(), userName, Uri.parse(data.getHeadPortraitURL()));
                        // Cached in memory only when the server's user name is non-null. The
                        // avatar is non-null by this point. RongIM is refreshed either way.
                        if (data.getUserName() != null && data.getHeadPortraitURL() != null) {
                            synchronized (ChatUserManager.this) {
                                if (userInfoMap != null) {
                                    userInfoMap.put(data.getUid(), user);
                                }
                            }
                        }
                        RongIM.getInstance().refreshUserInfoCache(user);
                        // The stored row keeps the raw user name, not the display name chosen
                        // above.
                        RongYunUserInfoProvider info = new RongYunUserInfoProvider();
                        info.setId(null);
                        info.setUid(data.getUid());
                        info.setBirthday(data.getBirthday());
                        info.setCode(data.getCode());
                        info.setMobile(data.getMobile());
                        info.setEmail(data.getEmail());
                        // Gender is stored as text, for example 1 becomes "1".
                        info.setGender(""+data.getGender());
                        info.setUserName(data.getUserName());
                        info.setHeadPortraitURL(data.getHeadPortraitURL());
                        saveUserInfo(info);
                    }
                }catch (Exception e){
                    CommonUtils.printLog("*****************融云错误");
                    CommonUtils.printLog(e.getLocalizedMessage());
                    CommonUtils.printLog(e.getMessage());
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<RongYunRefreshUserInfo>> call, Throwable t) {
            }
        });
    }

    /**
     * Inserts only when no row with this uid exists.
     */
    private void saveUserInfo(RongYunUserInfoProvider user){
        RongYunUserInfoProviderDao providerDao = UserInfoDaoHolder.getDao();
        //数据库里有没有用户
        List<RongYunUserInfoProvider> provideDB = providerDao.queryBuilder().where(RongYunUserInfoProviderDao.Properties.Uid.eq(user.getUid())).build().list();
        if (provideDB.size() > 0 && provideDB != null) {
            //用户存在更新数据库
            RongYunUserInfoProvider provider = providerDao.queryBuilder().where(RongYunUserInfoProviderDao.Properties.Uid.eq(user.getUid())).build().unique();
                if(provider != null){
                provider.setId(provider.getId());
                provider.setUid(provider.getUid());
                provider.setBirthday(user.getBirthday());
                provider.setCode(user.getCode());
                provider.setMobile(user.getMobile());
                provider.setEmail(user.getEmail());
                provider.setGender(user.getGender()+"");
                provider.setUserName(user.getUserName());
                provider.setHeadPortraitURL(user.getHeadPortraitURL());
                providerDao.update(provider);
            }
        } else {
            providerDao.insert(user);
        }
    }

}
