/*
 * Downloads the full country, province, city and district tree on each call and copies it into
 * local SQLite tables. getInstance hands out one shared loader. getRegionAll enqueues a Retrofit
 * request and calls doReLogin on a bodiless 401; otherwise it parses the JSON string in resData on
 * a new thread. The walk goes depth first, writing each node to its own table and to GWCityModel.
 * The current code at each level is kept in instance fields so that children can name their
 * parent. Errors during parsing or inserting end the walk quietly.
 */
package com.dratetix.yjg.util;

import android.app.Activity;

import com.dratetix.yjg.data.bean.RegionJson;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.database.SQLiteOperater;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegionAllLoad {
    private List<RegionJson.CountryRegionBean> mCountryRegionBeanList;
    private String mCountryName;
    private String mStateName;
    private String mCityName;
    private String mCountyName;
    private String mRegionName;
    /**
     * Codes of the node currently being visited at each level. A child's insert reads its parent's
     * code from here, so each parent code must be assigned before its children are looped.
     */
    private int mCountryCode;
    private int mStateCode;
    private int mCityCode;
    private int mCountyCode;
    private int mRegionCode;
    /**
     * Child lists of the node being visited, replaced as the walk moves on.
     */
    private List<RegionJson.CountryRegionBean.StateBean> mStateBeanList;
    private List<RegionJson.CountryRegionBean.StateBean.CityBean> mCityBeanList;
    private List<RegionJson.CountryRegionBean.StateBean.CityBean.RegionBean> mRegionBeanList;
    /**
     * Each row of the tree also goes into GWCityModel as CityQueries and the city picker read it:
     * level "0" countries (parent "0"), "1" provinces, "2" cities, "3" districts, status "1" (active).
     */
    private static final String CITY_MODEL_SQL = "insert into GWCityModel(code,parent_code,level,status,name) values(?,?,?,?,?)";

    private RegionAllLoad() {
        mCountryRegionBeanList = null;
    }

    private static RegionAllLoad regionAllLoad = null;

    /**
     * Creates the loader lazily under the class lock; later calls return the same object.
     */
    public static RegionAllLoad getInstance() {
        if (regionAllLoad == null) {
            synchronized (RegionAllLoad.class) {
                if (regionAllLoad == null) {
                    regionAllLoad = new RegionAllLoad();
                }
            }
        }
        return regionAllLoad;
    }

    /**
     * Returns at once. Loading and inserting finish later on a background thread, and nothing
     * reports completion or failure to the caller.
     */
    public void getRegionAll() {
        Call<SkuBaseResponse<String>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getRegionAll();
        call.enqueue(new Callback<SkuBaseResponse<String>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {

                // Only a failed 401 with no body triggers re-login; every other response,
                // including other failed codes, goes to the parse path.
                if (!response.isSuccessful() && response.code() == 401 && response.body() == null) {
                    GwtKeyApp.getInstance().doReLogin((Activity) GwtKeyApp.getInstance().getContext());
                } else {
                    try {
                        // Retrofit on Android delivers callbacks on the main thread, so the
                        // database writes run on a new thread instead.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String region=null;
                                try{
                                    // A null body leaves region null, and the exception from
                                    // reading it is swallowed here.
                                    region = response.body().resData;
                                }catch(Exception e){

                                }

                                Gson gson =new Gson();
                                RegionJson Region_bean = NBSGsonInstrumentation.fromJson(gson, region, RegionJson.class);
                                // Any exception from here on, including one from a null
                                // Region_bean, ends the walk silently, and rows already inserted
                                // stay.
                                try {

                                    // An empty or missing country list inserts nothing.
                                    if(Region_bean.getCountryRegion()!=null&&Region_bean.getCountryRegion().size()>0){
                                        mCountryRegionBeanList = Region_bean.getCountryRegion();
                                        for(int i=0;i<mCountryRegionBeanList.size();i++){

                                            mCountryName = mCountryRegionBeanList.get(i).getName();
                                            mCountryCode = mCountryRegionBeanList.get(i).getCode();
                                            if((mCountryName!=null)&&(Integer.valueOf(mCountyCode)!=null)){
                                                String sql = "insert into country(country_code,country_name) values(?,?)";
                                                // Example: country code 86 named X gives a country
                                                // row (86, X) and a GWCityModel row (86, parent 0,
                                                // level 0, status 1, X).
                                                SQLiteOperater.getInstance().insertBySql(sql,new String[]{ Integer.toString(mCountryCode),mCountryName});
                                                SQLiteOperater.getInstance().insertBySql(CITY_MODEL_SQL,new String[]{ Integer.toString(mCountryCode),"0","0","1",mCountryName});
                                            }

                                            mStateBeanList = mCountryRegionBeanList.get(i).getState();
                                            if(mStateBeanList!=null&&mStateBeanList.size()>0){
                                                for(int j=0;j<mStateBeanList.size();j++){

                                                    mStateName = mStateBeanList.get(j).getName();
                                                    mStateCode = mStateBeanList.get(j).getCode();
                                                    if((mStateName!=null)&&(Integer.valueOf(mStateCode)!=null)){
                                                        String sql = "insert into province(country_code,province_code,province_name) values(?,?,?)";
                                                        // Province rows take the parent code from
                                                        // mCountryCode, which still holds the country of the
                                                        // enclosing loop.
                                                        SQLiteOperater.getInstance().insertBySql(sql,new String[]{ Integer.toString(mCountryCode),Integer.toString(mStateCode),mStateName});
                                                        // For a state with code 110000 under country 86,
                                                        // this writes province (86, 110000, name) and
                                                        // GWCityModel (110000, 86, level 1, status 1, name).
                                                        SQLiteOperater.getInstance().insertBySql(CITY_MODEL_SQL,new String[]{ Integer.toString(mStateCode),Integer.toString(mCountryCode),"1","1",mStateName});
                                                    }

                                                    mCityBeanList = mStateBeanList.get(j).getCity();
                                                    if(mCityBeanList!=null&&mCityBeanList.size()>0){
                                                        for(int k=0;k<mCityBeanList.size();k++){

                                                            mCityName = mCityBeanList.get(k).getName();
                                                            mCityCode = mCityBeanList.get(k).getCode();
                                                            if((mCityName!=null)&&(Integer.valueOf(mCityCode)!=null)){
                                                                String sql = "insert into city(province_code,city_code,city_name) values(?,?,?)";
                                                                // City rows link to their province through
                                                                // mStateCode, which is set in the enclosing loop.
                                                                SQLiteOperater.getInstance().insertBySql(sql,new String[]{ Integer.toString(mStateCode),Integer.toString(mCityCode),mCityName});
                                                                SQLiteOperater.getInstance().insertBySql(CITY_MODEL_SQL,new String[]{ Integer.toString(mCityCode),Integer.toString(mStateCode),"2","1",mCityName});
                                                            }

                                                            // Districts are walked even when the city's name was
                                                            // null and its rows were skipped; they still use
                                                            // that city's code as their parent.
                                                            mRegionBeanList = mCityBeanList.get(k).getRegion();
                                                           if(mRegionBeanList!=null&&mRegionBeanList.size()>0){
                                                               for(int m=0;m<mRegionBeanList.size();m++){

                                                                   mRegionName = mRegionBeanList.get(m).getName();
                                                                   mRegionCode = mRegionBeanList.get(m).getCode();
                                                                   if((mRegionName!=null)&&(Integer.valueOf(mRegionCode)!=null)){
                                                                       String sql = "insert into region(city_code,region_code,region_name) values(?,?,?)";
                                                                       // Each district adds two rows, like every level
                                                                       // above: one in region, keyed to mCityCode, and one
                                                                       // in GWCityModel at level 3.
                                                                       SQLiteOperater.getInstance().insertBySql(sql,new String[]{ Integer.toString(mCityCode),Integer.toString(mRegionCode),mRegionName});
                                                                       SQLiteOperater.getInstance().insertBySql(CITY_MODEL_SQL,new String[]{ Integer.toString(mRegionCode),Integer.toString(mCityCode),"3","1",mRegionName});
                                                                   }

                                                               }
                                                           }

                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }

                                }catch(Exception e){

                                }
                            }
                        }).start();
                    } catch (Exception e) {
                    }
                }
            }
            // A network failure is ignored; nothing retries or reports it.
            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {

            }
        });

    }
}
