/*
 * Shows an auto-scrolling image banner. getAdvertData fetches the advert list with a token read
 * from preferences and decrypted. On a successful result it sizes the banner from the returned
 * aspect ratio, sorts the items, and builds the pager and its indicator dots. A single-thread
 * scheduler ticks every three seconds and posts the next page index to mHandler, which sets the
 * pager's current item on the handler's thread. nextPage is shared by that tick, advanceNextPage
 * and the page-change listener, while isContinue, cleared while a finger is on the pager, pauses
 * the ticks. Tapping a page opens its target URL when the item's target type is "1".
 */
package com.dratetix.fresh.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.bean.AdvertInfo;
import com.dratetix.yjg.data.bean.AdvertItem;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.RegexUtil;
import com.dratetix.yjg.widget.AdvertViewPagerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FmAdvertView
  extends LinearLayout
{
  private static final String TAG = "FmAdvertView";
  private AdvertViewPagerView mViewPager;
  private RelativeLayout mRlAdvert;
  private ViewGroup group;
  private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
  private ViewGroup mViewGroup;
  private Context mContext;
  /**
   * Index the next tick will show; it is written both by the scheduler's task and by the
   * page-change listener.
   */
  private AtomicInteger nextPage = new AtomicInteger(0);
  private boolean isContinue = true;
  /**
   * One indicator dot per advert, indexed like the pager pages.
   */
  private ImageView[] imageViews;
  private ScheduledExecutorService scheduledExecutorService = null;
  
  /**
   * Receives a page index as the message what from SlideShowTask and moves the pager; a Handler
   * built without a looper binds to the thread that constructs this view.
   */
  private Handler mHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      FmAdvertView.this.mViewPager.setCurrentItem(msg.what);
    }
  };
  
  public FmAdvertView(Context context)
  {
    super(context);
    this.mContext = context;
    initView(context);
  }
  
  public FmAdvertView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.mContext = context;
    initView(context);
  }
  
  private void initView(Context context)
  {
    // The layout is inflated without a parent and only added to this view later by
    // initViewGroupView, once advert data arrives.
    this.mViewGroup = ((ViewGroup)LayoutInflater.from(this.mContext).inflate(R.layout.view_main_advert, null));
    this.mRlAdvert = ((RelativeLayout)this.mViewGroup.findViewById(R.id.main_gwtkey_advert_relativelayout));
    this.mViewPager = ((AdvertViewPagerView)this.mViewGroup.findViewById(R.id.main_advert_viewpager));
    this.group = ((ViewGroup)this.mViewGroup.findViewById(R.id.main_advert_viewgroup));
  }
  
  private void initViewGroupView(String width, String height)
  {
    // The layout is detached from any earlier parent before being added again, because a view can
    // have only one parent; the parent's other children are removed too.
    ViewGroup parent = (ViewGroup)this.mViewGroup.getParent();
    if (parent != null) {
      parent.removeAllViews();
    }
    int advertWidth = Integer.parseInt(width);
    int advertHeight = Integer.parseInt(height);
    if ((advertWidth > 0) && (advertHeight > 0))
    {
      int screenWidth = this.mGwtKeyApp.getdWidth();
      // Height keeps the advert's aspect ratio at full screen width, e.g. 750×300 on a 1080-pixel
      // screen gives 1080 × 300 / 750 = 432. Multiplying first keeps integer division from losing
      // precision. Non-positive sizes fall back to wrap_content.
      int screenHeight = screenWidth * advertHeight / advertWidth;
      this.mViewGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight));
    }
    else
    {
      this.mViewGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    addView(this.mViewGroup);
  }
  
  public void getAdvertData()
  {
    IDataAction action = new IDataAction()
    {
      public Object actionExecute(Object param)
      {
        // The stored token is decrypted before the request; a failed decryption yields an empty
        // token.
        String token = FmAdvertView.this.decryptStr(PreferenceUtils.getPrefString(FmAdvertView.this.mContext, "GwkeyPref", "token_old", ""));
        return HttpInterfaceManager.newInstance(FmAdvertView.this.mContext).getAdvert(token, "FmAdvert");
      }
    };
    IDataAction completeAction = new IDataAction()
    {
      public Object actionExecute(Object result)
      {
        // The banner is built only when the result code is "1" and the list is non-empty;
        // otherwise the layout is never added.
        if (result != null)
        {
          ResultBean resultBean = (ResultBean)result;
          if (TextUtils.equals(resultBean.getResultCode(), "1"))
          {
            AdvertInfo advertInfo = (AdvertInfo)resultBean.getResultData();
            if ((advertInfo != null) && (advertInfo.getList().size() > 0))
            {
              FmAdvertView.this.initViewGroupView(advertInfo.getWidth(), advertInfo.getHeight());
              // Items are sorted in their natural order before the pager is filled, so page order
              // follows AdvertItem's comparison.
              Collections.sort(advertInfo.getList());
              FmAdvertView.this.initAdvertView(advertInfo.getList());
            }
          }
        }
        return null;
      }
    };
    CustomRunnable run = new CustomRunnable(action, completeAction);
    run.startAction();
  }
  
  private void initAdvertView(LinkedList<AdvertItem> list)
  {
    this.mRlAdvert.setVisibility(View.VISIBLE);
    this.mViewPager.setAdapter(new AdvertViewPagerAdapter(list));
    // The offscreen limit equals the page count, so the pager keeps every page attached;
    // destroyItem here does nothing.
    this.mViewPager.setOffscreenPageLimit(list.size());
    initCirclePoint(list.size());
    this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      // pre holds the dot last focused, starting at the current page, so onPageSelected can
      // unfocus it.
      private int pre = FmAdvertView.this.mViewPager.getCurrentItem();
      private boolean isScrolled = false;
      
      public void onPageSelected(int position)
      {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Auto-play continues from the page the user reached.
        FmAdvertView.this.nextPage.getAndSet(position);
        int curr = FmAdvertView.this.mViewPager.getCurrentItem();
        
        FmAdvertView.this.imageViews[curr].setBackgroundResource(R.drawable.advert_dot_focused);
        FmAdvertView.this.imageViews[this.pre].setBackgroundResource(R.drawable.advert_dot_normal);
        
        this.pre = curr;
        NBSEventTraceEngine.onPageSelectedExit();
      }
      
      public void onPageScrolled(int arg0, float arg1, int arg2) {}
      
      // isScrolled records whether the last drag ended in a settle to another page. If the pager
      // goes idle without settling, the user dragged against an end, so it wraps from the last
      // page to 0 and from page 0 to the last. For example, with 3 pages, dragging left on page 2
      // lands on page 0.
      public void onPageScrollStateChanged(int state)
      {
        switch (state)
        {
        case ViewPager.SCROLL_STATE_IDLE: 
          if ((FmAdvertView.this.mViewPager.getCurrentItem() == FmAdvertView.this.mViewPager.getAdapter().getCount() - 1) && (!this.isScrolled)) {
            FmAdvertView.this.mViewPager.setCurrentItem(0);
          } else if ((FmAdvertView.this.mViewPager.getCurrentItem() == 0) && (!this.isScrolled)) {
            FmAdvertView.this.mViewPager.setCurrentItem(FmAdvertView.this.mViewPager.getAdapter().getCount() - 1);
          }
          break;
        case ViewPager.SCROLL_STATE_DRAGGING: 
          this.isScrolled = false;
          break;
        case ViewPager.SCROLL_STATE_SETTLING: 
          this.isScrolled = true;
        }
      }
    });
    this.mViewPager.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent motionEvent)
      {
        // Auto-play pauses from ACTION_DOWN through moves and resumes on ACTION_UP or any other
        // action such as cancel; returning false leaves the event to the pager.
        switch (motionEvent.getAction())
        {
        case MotionEvent.ACTION_UP: 
          FmAdvertView.this.isContinue = true;
          break;
        case MotionEvent.ACTION_MOVE: 
          FmAdvertView.this.isContinue = false;
          break;
        case MotionEvent.ACTION_DOWN: 
          FmAdvertView.this.isContinue = false;
          break;
        default: 
          FmAdvertView.this.isContinue = true;
        }
        return false;
      }
    });
    startPlay();
  }
  
  public void startPlay()
  {
    try
    {
      // Any running scheduler is shut down first so repeated calls leave one timer; the first tick
      // comes after 1 second, then one every 3 seconds.
      stopPlay();
      this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
      this.scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1L, 3L, TimeUnit.SECONDS);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      LogManager.writeErrorLog("FmAdvertView" + "-" + "startPlay-" + e.getMessage());
    }
  }
  
  public void stopPlay()
  {
    if (this.scheduledExecutorService != null) {
      // shutdown stops further ticks; startPlay creates a new executor rather than reusing this
      // one.
      this.scheduledExecutorService.shutdown();
    }
  }
  
  private void advanceNextPage()
  {
    // Wraps past the last page: with 3 dots, 2 becomes 3, then 3 − 3 = 0.
    this.nextPage.incrementAndGet();
    if (this.nextPage.get() > this.imageViews.length - 1) {
      this.nextPage.getAndAdd(-this.imageViews.length);
    }
  }
  
  private void initCirclePoint(int size)
  {
    try
    {
      if (size >= 1) {
        this.group.setVisibility(View.VISIBLE);
      }
      this.group.removeAllViews();
      this.imageViews = new ImageView[size];
      for (int i = 0; i < size; i++)
      {
        ImageView imageView = new ImageView(this.mContext);
        
        // Dot geometry comes from screen width, e.g. 1080 px gives ivsize 36, margin 18, an 18×18
        // dot and 6 px on each side.
        int ivsize = this.mGwtKeyApp.getdWidth() / 30;
        int margin = ivsize * 1 / 2;
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivsize - margin, ivsize - margin);
        params.setMargins(margin / 3, 0, margin / 3, 0);
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.advert_dot_normal);
        this.group.addView(imageView);
        this.imageViews[i] = imageView;
      }
      // Focuses the dot of the pager's current item; an exception here is logged and the dots
      // built so far remain.
      this.imageViews[this.mViewPager.getCurrentItem()].setBackgroundResource(R.drawable.advert_dot_focused);
    }
    catch (Exception e)
    {
      LogManager.writeErrorLog("FmAdvertView" + "-" + "initCirclePoint-" + e.getMessage());
      e.printStackTrace();
    }
  }
  
  private String decryptStr(String str)
  {
    String s = "";
    try
    {
      // Decryption errors are printed and the empty initial value is returned.
      s = DesUtil.decryptDES(str, "YOUR_DES_KEY");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return s;
  }
  
  private class SlideShowTask
    implements Runnable
  {
    private SlideShowTask() {}
    
    public void run()
    {
      // Sends the current nextPage as the message what and then advances it, so each tick shows
      // one page and prepares the next; nothing happens while isContinue is false.
      synchronized (FmAdvertView.this.mViewPager)
      {
        if (FmAdvertView.this.isContinue)
        {
          FmAdvertView.this.mHandler.sendEmptyMessage(FmAdvertView.this.nextPage.get());
          FmAdvertView.this.advanceNextPage();
        }
      }
    }
  }
  
  final class AdvertViewPagerAdapter
    extends PagerAdapter
  {
    private LinkedList<AdvertItem> mAdvertInfos;
    
    public AdvertViewPagerAdapter(LinkedList<AdvertItem> advertInfos)
    {
      this.mAdvertInfos = advertInfos;
    }
    
    public int getCount()
    {
      return this.mAdvertInfos != null ? this.mAdvertInfos.size() : 0;
    }
    
    public boolean isViewFromObject(View view, Object object)
    {
      // Each page's key object is its ImageView itself.
      return view == object;
    }
    
    public void destroyItem(View container, int position, Object object) {}
    
    public void finishUpdate(View container) {}
    
    /**
     * The ImageView is added to the pager container and returned as its own key, and Glide loads
     * the item's image URL into it.
     */
    public Object instantiateItem(View container, final int position)
    {
      ImageView imageView = new ImageView(FmAdvertView.this.mContext);
      ((ViewGroup)container).addView(imageView);
      GlideUtils.loadImageView(FmAdvertView.this.mGwtKeyApp, this.mAdvertInfos.get(position).getImgUrl(), imageView);
      imageView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          // Only target type "1" with a target that RegexUtil.matchWebsite accepts starts an
          // ACTION_VIEW intent; other taps do nothing.
          if (TextUtils.equals("1", AdvertViewPagerAdapter.this.mAdvertInfos.get(position).getTarget_type()))
          {
            String url = AdvertViewPagerAdapter.this.mAdvertInfos.get(position).getTarget();
            if (RegexUtil.matchWebsite(url))
            {
              Uri uri = Uri.parse(url);
              Intent it = new Intent("android.intent.action.VIEW", uri);
              FmAdvertView.this.mContext.startActivity(it);
            }
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
      return imageView;
    }
    
    public void restoreState(Parcelable state, ClassLoader loader) {}
    
    public Parcelable saveState()
    {
      // No pager state is saved, so restoreState has nothing to restore.
      return null;
    }
    
    public void startUpdate(View container) {}
  }
}
