/*
 * Draws a mock settings list with a finger and a switch, and plays a scripted animation. The list
 * and finger slide up together, then the finger moves right and down onto the switch, and the knob
 * slides across with its on drawable. PermissionGuideDialog starts it after layout and calls stop
 * when closing.
 */
package com.quaravia.ui.guide.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.example.permission.R;

import common.SwitchAnimationListener;

/**
 * 引导动画：列表滚动到底，手指移到开关处，然后打开开关
 */
public class GuidePanel extends FrameLayout {
    /**
     * Taken from the system display metrics rather than the context, and used to turn dp sizes
     * into pixels.
     */
    public float density;

    public ImageView fingerImage;
    public ImageView switchCirclePoint;
    public ScrollView scrollView;
    public View listItems;
    public View switchAnimView;

    public float fingerTravelX;

    public boolean stopped = false;

    public Handler handler = new Handler();

    public GuidePanel(Context context) {
        this(context, null);
    }

    public GuidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.guide_list_items_view, this, true);

        setClipChildren(false);

        density = Resources.getSystem().getDisplayMetrics().density;

        listItems = findViewById(R.id.guide_list_items);
        scrollView = findViewById(R.id.scroll_view);
        fingerImage = findViewById(R.id.guide_finger_image);
        switchAnimView = findViewById(R.id.switch_on_anim_view);
        switchCirclePoint = switchAnimView.findViewById(R.id.switch_anim_circle_point);

        fingerImage.bringToFront();
    }

    public GuidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playGuideAnimation() {
        // How far the list must move to show its bottom; for example, 1200 px of items in an 800
        // px scroll view gives 400 px.
        int scrollHeight = listItems.getMeasuredHeight() - scrollView.getMeasuredHeight();
        // getX includes translationX, so the travel is measured once while the finger is at rest
        // and reused on later calls. For example, width 1080, finger x 100 and density 3 give 1080
        // - 100 - 120 = 860 px.
        if (fingerTravelX == 0) {
            fingerTravelX = getWidth() - fingerImage.getX() - density * 40;
        }

        ObjectAnimator listItemsTrans = ObjectAnimator.ofFloat(listItems, "translationY", 0f, -scrollHeight);
        ObjectAnimator fingerTranslateY = ObjectAnimator.ofFloat(fingerImage, "translationY", 0f, -scrollHeight);
        ObjectAnimator fingerTranslateX1 = ObjectAnimator.ofFloat(fingerImage, "translationX", 0f, fingerTravelX);
        ObjectAnimator fingerTranslateY2 = ObjectAnimator.ofFloat(fingerImage, "translationY", -scrollHeight, 15 * density);

        AnimatorSet guideAnim = new AnimatorSet();
        guideAnim.playTogether(listItemsTrans, fingerTranslateY);
        // The second step starts after the list slide. The X move is paired with it, so the finger
        // goes right while dropping from -scrollHeight to 15 dp below its rest point.
        guideAnim.play(fingerTranslateY2).after(listItemsTrans);
        guideAnim.playTogether(fingerTranslateY2, fingerTranslateX1);

        guideAnim.setStartDelay(800);
        // The duration applies to each step, so after the 800 ms delay the slide and the move each
        // take 800 ms.
        guideAnim.setDuration(800);

        guideAnim.start();
        listItemsTrans.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Puts every view back at rest when the list slide begins, so each run starts from
                // the same frame.
                fingerImage.setTranslationX(0f);
                fingerImage.setTranslationY(0f);
                listItems.setTranslationY(0f);
                scrollView.scrollTo(0, 0);
                switchCirclePoint.setTranslationX(0f);
                switchAnimView.setTranslationX(0f);
                switchCirclePoint.setBackgroundResource(R.drawable.guide_switch_off);
            }

        });


        fingerTranslateY2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (switchCirclePoint != null) {
                    // Half of 35 dp, for example 52.5 px at density 3. The knob turns to the on
                    // drawable before it slides.
                    float switchTravelX = 35 * density / 2;
                    switchCirclePoint.setBackgroundResource(R.drawable.guide_switch_on);

                    ObjectAnimator switchTranslateX = ObjectAnimator.ofFloat(switchCirclePoint, "translationX", 0f, switchTravelX);
                    switchTranslateX.setDuration(500);
                    switchTranslateX.setStartDelay(200);
                    switchTranslateX.start();
                    switchTranslateX.addListener(new SwitchAnimationListener(GuidePanel.this));
                }
            }
        });
    }

    /**
     * Only sets the flag; animators that have already started are not cancelled here.
     */
    public void stop() {
        stopped = true;
    }
}
