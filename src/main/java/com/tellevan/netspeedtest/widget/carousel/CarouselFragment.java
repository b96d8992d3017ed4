/*
 * Shows a looping image carousel that pages automatically. setImages keeps at most nine images and
 * adds wrap-around copies: the last image in front and the first at the end. It then loads URLs on
 * a background thread or takes given bitmaps, and rebuilds the ImageViews, the adapter and the
 * indicator row. With more than three pages, swiping is enabled and a Timer thread sends a message
 * every 3000 ms to advance the pager. When a scroll settles on a copy page, the pager jumps
 * without animation to the matching real page. A touch stops auto-scroll, and any other action
 * restarts it.
 */
package com.tellevan.netspeedtest.widget.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.MsgSender.io.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tellevan.netspeedtest.NetApplication;
import com.tellevan.netspeedtest.base.BaseFragment;
import com.tellevan.netspeedtest.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 1.图片自适应
 * 2.自动轮播，手指滑动时停止轮播
 * 3.无限循环指示器
 */
public class CarouselFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Paging is switched with setPagerEnabled: it is off until there are more than three pages.
     */
    private NoScrollViewPager viewPager; //轮播图
    private CarouselPagerAdapter adapter;

    /**
     * The adapter holds this same list, so clearing or refilling it changes what the adapter
     * reports. setupPager installs a new adapter after each rebuild.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private RadioGroup indicatorGroup; //指示器
    /** 指示器大小 */
    private float indicatorSize = 5;
    /** 指示器位置 */
    private int indicatorGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /** 指示器间距 */
    private int indicatorPadding = 5;

    /**
     * timer is non-null only while auto-scroll is scheduled. context comes from getActivity in
     * onCreate.
     */
    private Timer timer; private Context context;
    /**
     * An index into the indicator children, which match pager positions one to one, copy pages
     * included.
     */
    private int currentPosition; //当前选中的指示器位置
    /**
     * Page 1 is the first real image, because page 0 holds a copy of the last one.
     */
    private int initialPosition = 1;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    private FrameLayout fragmentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        NetApplication.initImageLoader(context);
        imageLoader = NetApplication.getImageLoader();
        // Images are cached in memory and on disk, the default mipmap stands in while loading and
        // for empty or failed URIs, and RGB_565 uses 2 bytes per pixel.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.img_default)
                .showImageForEmptyUri(R.mipmap.img_default)
                .showImageOnFail(R.mipmap.img_default)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        indicatorSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorSize,
                context.getResources().getDisplayMetrics());
        indicatorPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPadding,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the inflated root are not turned into
        // LayoutParams.
        View view = inflater.inflate(R.layout.fragment_carousel, null, false);
        initViews(view);
        return view;
    }

    /**
     * Starts with an empty adapter and paging off; setImages fills the carousel later.
     */
    private void initViews(View view) {
        fragmentContainer = view.findViewById(R.id.fl_container);
        viewPager = view.findViewById(R.id.viewPager);
        indicatorGroup = view.findViewById(R.id.radioGroup);
        adapter = new CarouselPagerAdapter(context, imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setPagerEnabled(false);
    }

    /**
     * 创建指示器，首尾两个用于循环的指示器隐藏
     */
    private void addIndicators(int count, int indicatorRes) {
        // Creates one indicator per pager page, so indicator index equals page index. The two copy
        // pages get INVISIBLE rather than GONE indicators, so they still take up a slot at each
        // end.
        indicatorGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(context);
            indicator.setImageResource(indicatorRes);
            // Every indicator starts disabled; the enabled one marks the current page, and
            // updateIndicator moves that flag.
            indicator.setEnabled(false);
            indicator.setPadding(indicatorPadding, 0, indicatorPadding, 0);
            if (i == 0 || i == count - 1) {
                indicator.setVisibility(View.INVISIBLE);
            }
            // Width is size plus padding on both sides, height is size. Example: 10 px size and 5
            // px padding give a 20 x 10 px slot.
            indicatorGroup.addView(indicator, (int) indicatorSize + 2 * indicatorPadding, (int) indicatorSize);
            // Child 0 is enabled to match currentPosition = 0 from setupPager, so the first
            // updateIndicator call has the right child to disable.
            indicatorGroup.getChildAt(0).setEnabled(true);
            // The cast needs the indicator group's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorGroup.getLayoutParams();
            layoutParams.gravity = indicatorGravity;
            indicatorGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * fragment. The Timer thread only sends message 1 here, so the pager is changed on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int currentItem = viewPager.getCurrentItem();
                // Advances one page, wrapping by the page count. Example: with 3 images (5 pages),
                // page 3 goes to page 4, the copy of the first image, and the settle handler then
                // jumps to page 1.
                currentItem = (currentItem + 1) % imageViews.size();
                viewPager.setCurrentItem(currentItem);
            }
        }
    };

    /**
     * Does nothing if a timer already exists, so repeated calls do not stack timers. The first
     * tick comes 3000 ms after scheduling, then every 3000 ms.
     */
    private void startAutoScroll() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 3000, 3000);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is cleared to let startAutoScroll
     * create a new one.
     */
    private void stopAutoScroll() {
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        /**
         * 滑动停止(state为0)时，首尾的占位页跳转到对应的真实页
         * @param state
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // Example with 3 images, pages [c,a,b,c,a]: settling on page 0 jumps to page 3 and
            // settling on page 4 jumps to page 1. Without animation the swap is not seen.
            // imageViews.size() and adapter.getCount() are equal because the adapter reads the
            // same list.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(imageViews.size() - 2, false);
                } else if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
                    viewPager.setCurrentItem(1, false);
                }
                // Runs only when scrolling stops, so the indicator moves once per settled page.
                updateIndicator(viewPager.getCurrentItem());
            }
        }
    };

    /**
     * 按下和移动时停止轮播，其他动作后重新开始轮播
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the pager to handle the touch itself. UP, CANCEL and any
            // other action restart the timer, so the next tick comes a full 3000 ms after release.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                stopAutoScroll();
            } else {
                stopAutoScroll();
                startAutoScroll();
            }
            return false;
        }
    };

    /**
     * Synchronous path for caller-supplied bitmaps; unlike the URL path, it commits no fragment
     * transaction.
     */
    private void showImages(List<Bitmap> bitmaps, int indicatorRes) {
        updateImageViews(bitmaps);
        setupPager(indicatorRes);
    }

    /**
     * 在后台加载图片，完成后更新视图
     */
    private void loadImages(final Object[] images, final int indicatorRes) {
        // Checks before starting; the background result is checked again with isAdded once it
        // arrives.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (! isAdded()) return;
        // doInBackground decodes on a worker thread using blocking loadImageSync calls;
        // onPostExecute runs on the main thread.
        AsyncTask<Object, Void, List<Bitmap>> asyncTask = new AsyncTask<Object, Void, List<Bitmap>>() {
            @Override
            protected List<Bitmap> doInBackground(Object... params) {
                return decodeImages(params);
            }

            @Override
            protected void onPostExecute(List<Bitmap> bitmaps) {
                onBitmapsLoaded(bitmaps);
            }

            protected List<Bitmap> decodeImages(Object... images) {
                List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    // Null entries are skipped, not replaced.
                    if (images == null || images[i] == null) continue;
                    String imageUrl = images[i].toString();
                    Bitmap bitmap = imageLoader.loadImageSync(imageUrl, displayOptions);
                    //碎片已被移除时不再继续
                    if (! isAdded()) break;
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    } else {
                        // A failed load is replaced by the default mipmap, so the page count stays
                        // equal to the number of non-null inputs.
                        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.img_default));
                    }
                }
                return bitmaps;
            }

            protected void onBitmapsLoaded(List<Bitmap> bitmaps) {
                //碎片已被移除时不再更新
                if (! isAdded()) return;
                // Rebuilds the views and pager, then commits a fade transaction that shows this
                // fragment.
                updateImageViews(bitmaps);
                setupPager(indicatorRes);
                commitFragmentTransaction();
            }
        };
        asyncTask.execute(images);
    }

    /**
     * commit() schedules the transaction; it does not run it immediately.
     */
    private void commitFragmentTransaction() {
        getChildFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .show(this)
                .commit();
    }

    /**
     * FIT_XY stretches each image to fill its page, ignoring aspect ratio. Only real pages get a
     * click listener, with their page index as id, so click indexes are 1-based. Example: 3 images
     * give ids 1, 2 and 3.
     */
    private void updateImageViews(List<Bitmap> bitmaps) {
        imageViews.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(drawable);
            if (i > 0 && i < bitmaps.size() - 1) {
                imageView.setOnClickListener(this);
                imageView.setId(i);
            }
            imageViews.add(imageView);
        }
    }

    /**
     * 停止原来的轮播，用最新的图片重新设置轮播视图和指示器
     */
    private void setupPager(int indicatorRes) {
        // The old timer is stopped first, so no tick moves the pager while it is being rebuilt.
        // currentPosition is reset to 0 to match the enabled first indicator.
        stopAutoScroll();
        viewPager.removeAllViews();
        adapter = new CarouselPagerAdapter(context, imageViews);
        viewPager.setAdapter(adapter);
        currentPosition = 0;
        addIndicators(imageViews.size(), indicatorRes);
        // More than three pages means at least two real images. A single image gives three
        // identical pages and leaves paging off.
        if (imageViews.size() > 3) {
            viewPager.setPagerEnabled(true);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setOnTouchListener(touchListener);
            viewPager.setCurrentItem(initialPosition, false);
            updateIndicator(viewPager.getCurrentItem());
            startAutoScroll();
        } else {
            viewPager.setPagerEnabled(false);
            viewPager.addOnPageChangeListener(null);
            viewPager.setOnTouchListener(null);
            // Even without paging, page 1 is shown so the real image appears, not its copy.
            viewPager.setCurrentItem(initialPosition, false);
        }
    }

    /**
     * Does nothing if the page is already current. Example: moving from 1 to 2 enables child 2 and
     * disables child 1. currentPosition advances only when the old child exists.
     */
    private void updateIndicator(int position) {
        if (currentPosition == position) return;
        View to = indicatorGroup.getChildAt(position);
        if (to != null) to.setEnabled(true);
        View from = indicatorGroup.getChildAt(currentPosition);
        if (from != null) {
            from.setEnabled(false);
            currentPosition = position;
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the view's id, the 1-based real image index set in updateImageViews.
        if (onImageClickListener != null) {
            onImageClickListener.onImageClick(v.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
    }

    /**
     * 设置轮播的图片，首尾各加一张用于循环
     * @param images
     * @param indicatorRes
     * @param isUrls
     * @param bitmaps
     */
    public void setImages(final Object[] images, int indicatorRes, boolean isUrls, List<Bitmap> bitmaps) {
        // Null or empty input is ignored and leaves the current carousel as it is.
        if (images == null || images.length < 1) return;
        Object[] shownImages = null;
        //目前最多显示九张图片
        if (images.length > 9) {
            // Only the first nine images are kept.
            shownImages = new Object[9];
            System.arraycopy(images, 0, shownImages, 0, shownImages.length);
        } else {
            shownImages = images;
        }
        // Example: [a,b,c] becomes [c,a,b,c,a].
        Object[] loopImages = new Object[shownImages.length + 2];
        //将最后一个放在第一个已实现循环
        loopImages[0] = shownImages[shownImages.length - 1];
        for (int i = 0; i < shownImages.length; i++) {
            loopImages[i + 1] = shownImages[i];
        }
        loopImages[loopImages.length - 1] = shownImages[0];
        // In the else branch loopImages is unused and bitmaps is shown as given, so it must already
        // carry the two wrap-around copies.
        if (isUrls) {
            // Each non-null element is turned into a string with toString and loaded as an image
            // URI.
            loadImages(loopImages, indicatorRes);
        } else {
            showImages(bitmaps, indicatorRes);
        }
    }

    /**
     * 自定义indicator大小
     * @param size 单位为DIP
     */
    public void setIndicatorSize(float size) {
        // Uses context, so it must be called after onCreate. The new size applies the next time
        // the indicators are built; existing indicators keep their size.
        indicatorSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics());
    }

    /**
     * While null, image clicks are ignored.
     */
    private OnImageClickListener onImageClickListener;
    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }
    /**
     * index is 1 for the first real image.
     */
    public interface OnImageClickListener {
        void onImageClick(int index);
    }

}
