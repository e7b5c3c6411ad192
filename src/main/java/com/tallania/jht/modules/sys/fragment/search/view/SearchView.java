/*
 * Custom FrameLayout that shows organ logos and names in twelve slots, split into two groups of
 * six, and cycles items from a list through them with a scale-and-fade-in followed by a fade-out,
 * while a central box pulses. start copies the items and starts one chain per group. When a view
 * finishes appearing, disapearAnimation posts a handler message that moves that group to its next
 * view, then fades the current view out after a delay. Both groups draw from one shared cursor, so
 * items are shared out in display order. A tap on a visible view reports the item stored in its
 * tag; a tap on the search field reports a search.
 */
package com.tallania.jht.modules.sys.fragment.search.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tallania.jht.R;
import com.tallania.jht.modules.sys.entity.search.SearchBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchView extends FrameLayout {
    private Context context;
    private View view;

    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv6;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private View view_box;
    private EditText et_search;
    /**
     * Message codes that tell the handler which group's chain to advance.
     */
    private final int GROUP1_MSG = 18;
    private final int GROUP2_MSG = 34;
    /**
     * The array order is the display order within each group, so group1 shows tv3, then iv3, then
     * tv2, and so on.
     */
    private View[] group1 = new View[6];
    private View[] group2 = new View[6];
    /**
     * Index of the view currently appearing in each group. It wraps from 5 back to 0.
     */
    private int group1Index = 0;
    private int group2Index = 0;
    private List<Integer> set1 = new ArrayList<>();
    private List<Integer> set2 = new ArrayList<>();
    private ItemOnClick itemOnClick;
    /**
     * getData returns this same list, so callers see it live, and start refills it in place.
     */
    private List<SearchBean.Item> data = new ArrayList<>();
    /**
     * Position of the next item to show, shared by both groups and advanced once per displayed
     * view.
     */
    private int dataIndex = 0;

    public SearchView(Context context) {
        this(context, null, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }

    private void init() {
        // With attachToRoot set to true, inflate returns this SearchView, so view and this are the
        // same view.
        view = LayoutInflater.from(context).inflate(R.layout.view_search2, this, true);
        iv1 = (ImageView) view.findViewById(R.id.iv1);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
        iv3 = (ImageView) view.findViewById(R.id.iv3);
        iv4 = (ImageView) view.findViewById(R.id.iv4);
        iv5 = (ImageView) view.findViewById(R.id.iv5);
        iv6 = (ImageView) view.findViewById(R.id.iv6);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tv5 = (TextView) view.findViewById(R.id.tv5);
        tv6 = (TextView) view.findViewById(R.id.tv6);
        view_box = (View) view.findViewById(R.id.view_box);
        et_search = (EditText) view.findViewById(R.id.et);
        group1[0] = tv3;
        group1[1] = iv3;
        group1[2] = tv2;
        group1[3] = iv1;
        group1[4] = tv1;
        group1[5] = iv2;
        group2[0] = tv4;
        group2[1] = tv5;
        group2[2] = iv4;
        group2[3] = tv6;
        group2[4] = iv6;
        group2[5] = iv5;
        set1.add(0);
        set1.add(1);
        set1.add(2);
        set1.add(3);
        set1.add(4);
        set1.add(5);
        set2.add(0);
        set2.add(1);
        set2.add(2);
        set2.add(3);
        set2.add(4);
        set2.add(5);

        et_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClick != null) {
                    itemOnClick.onSearchClick();
                }
            }
        });
        // Registers the tap handlers and hides all twelve slots before any data arrives, so
        // nothing is visible until start runs.
        setOnClick();
        viewBoxAnimation();

    }

    private void viewBoxAnimation() {
        ViewTreeObserver viewTreeObserver = view_box.getViewTreeObserver();
        listener = new OnPreListener();
        // The pulse is started from a pre-draw listener because view_box has no measured size yet
        // while the constructor runs.
        viewTreeObserver.addOnPreDrawListener(listener);

    }

    OnPreListener listener;

    private class OnPreListener implements ViewTreeObserver.OnPreDrawListener {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first so the pulse is set up only once, on the first
            // frame.
            view_box.getViewTreeObserver().removeOnPreDrawListener(this);
            // Scales from 1 to 1.18 in width and from 1 to 1.4 in height around the box centre,
            // restarting every 1000 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.18f, 1, 1.4f, view_box.getWidth() / 2, view_box.getHeight() / 2);
            scaleAnimation.setFillAfter(false);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
            view_box.startAnimation(scaleAnimation);
            return false;
        }
    }


    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    /**
     * Each listener captures its own final index x, so a tap reads the tag of the view it was
     * attached to.
     */
    private void setOnClick() {
        for (int i = 0; i < group1.length; i++) {
            final int x = i;
            group1[x].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Faded-out views are INVISIBLE but keep their last item in the tag, so this
                    // check stops taps on slots that look empty.
                    if (group1[x].getVisibility() == INVISIBLE) return;
                    // The tag holds the item the view last displayed; null means nothing has
                    // been shown in it yet.
                    if (data.isEmpty() || group1[x].getTag(group1[x].getId()) == null) return;
                    SearchBean.Item item = (SearchBean.Item) group1[x].getTag(group1[x].getId());
                    if (itemOnClick != null) {
                        itemOnClick.onItemClick(item);
                    }
                }
            });
            group1[x].setVisibility(INVISIBLE);
        }
        for (int i = 0; i < group2.length; i++) {
            final int x = i;
            group2[x].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (group2[x].getVisibility() == INVISIBLE) return;
                    if (data.isEmpty() || group2[x].getTag(group2[x].getId()) == null) return;
                    SearchBean.Item item = (SearchBean.Item) group2[x].getTag(group2[x].getId());
                    Log.i("index",item.organName);
                    if (itemOnClick != null) {
                        itemOnClick.onItemClick(item);
                    }
                }
            });
            group2[x].setVisibility(INVISIBLE);
        }
    }

    public List<SearchBean.Item> getData() {
        return data;
    }

    /**
     * dataIndex is not reset here, so a new list continues from the old cursor position, and
     * getItem wraps it if it is past the end.
     */
    public void start(List<SearchBean.Item> list) {
        data.clear();
        data.addAll(list);
        // Each group resumes at its current index. Once running, each chain keeps itself going
        // through the handler.
        doAnimation(group1[group1Index], GROUP1_MSG, group1Index);
        doAnimation(group2[group2Index], GROUP2_MSG, group2Index);
    }

    /**
     * Example: with 5 items and dataIndex at 5, the cursor goes back to 0 and the first item is
     * shown again.
     */
    private SearchBean.Item getItem() {
        // Wraps once the cursor reaches or passes data.size(); it grows by one per
        // displayed item.
        if (dataIndex >= data.size()) {
            dataIndex = 0;
        }
        return data.get(dataIndex);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so every
     * animation step runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GROUP1_MSG) {
                // Each message moves its group forward by one view. Example: group1Index 5 becomes
                // 6, which wraps to 0, so tv3 appears next. arg1 is not read.
                group1Index++;
                if (group1Index == group1.length) {
                    group1Index = 0;
                }
                doAnimation(group1[group1Index], GROUP1_MSG, group1Index);

            } else if (msg.what == GROUP2_MSG) {
                group2Index++;
                if (group2Index == group2.length) {
                    group2Index = 0;
                }
                doAnimation(group2[group2Index], GROUP2_MSG, group2Index);
            }

        }
    };

    private void doAnimation(final View view, final int msgWhat, final int index) {
        // With no data the chain stops here, and a later start call begins it again.
        if (data.isEmpty()) return;
        final boolean isImage = view instanceof ImageView;
        final SearchBean.Item item = getItem();
        if (isImage) {
            final ImageView iv = (ImageView) view;
            Glide.with(context)
                    .load(item.logo)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false))
                    .into(iv);
        } else {
            ((TextView) view).setText(item.organName);
        }
        // The item is stored under the view's own id, which is the key the tap handlers read back.
        view.setTag(view.getId(), item);
        dataIndex++;

        // Grows the view from zero to full size around its centre while fading it in. Images take
        // 800 ms and names take 1500 ms, because setDuration on the set applies to both children.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, view.getWidth() / 2, view.getHeight() / 2);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(true);
        AnimationSet in = new AnimationSet(false);
        in.setFillAfter(true);
        in.addAnimation(scaleAnimation);
        in.addAnimation(alphaAnimation);
        in.setDuration(isImage ? 800 : 1500);
        // Visibility is restored first because the previous fade-out left the view INVISIBLE.
        view.setVisibility(VISIBLE);
        view.startAnimation(in);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                disapearAnimation(view, msgWhat, index);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The message is sent at once, so the group's next view starts appearing while this one is
     * still showing. Example for a name: it finishes appearing at time t, the next view starts at
     * t, this one starts fading at t+1500 ms and is INVISIBLE at t+3500 ms. For a logo the fade
     * starts after 500 ms and lasts 1000 ms.
     */
    private void disapearAnimation(final View view, final int what, final int index) {
        final boolean isImage = view instanceof ImageView;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(isImage ? 1000 : 2000);
        final AlphaAnimation out = alphaAnimation;
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding at the end of the fade makes the tap handlers ignore this slot until it
                // is shown again.
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        Message message = new Message();
        message.what = what;
        message.arg1 = index;
        handler.sendMessage(message);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(out);
            }
        }, isImage ? 500 : 1500);
    }

    /**
     * Removes the first entry equal to index from the given list, leaving the rest in order.
     */
    private void getIndex(List<Integer> set, int index) {
        for (int i = 0; i < set.size(); i++) {
            if (set.get(i) == index) {
                set.remove(i);
                break;
            }
        }
        int x = set.size();
    }

    private int getIndex(HashSet hashSet) {
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface ItemOnClick {
        void onItemClick(SearchBean.Item item);

        void onSearchClick();
    }

    /**
     * Every step of the cycle is driven by this handler, so clearing all its messages and delayed
     * fade-outs stops both chains.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

}
