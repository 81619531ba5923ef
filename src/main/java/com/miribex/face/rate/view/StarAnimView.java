/*
 * Shows a five-star rating row that first plays a Lottie intro and then, after 1800 ms or on the
 * first touch, swaps it for five grey star images the user taps to rate. Each star's touch
 * listener lights the star on press. On release it calls upDateStarColor, which fills every
 * earlier star, clears every later one and toggles the tapped one, records each state in
 * mColorList and reports the count to OnStarSelectedListener. After the swap, the fifth star
 * wobbles once through a ValueAnimator whose frames reach rotateStar5 via
 * AnimatorUpdateDispatcher.
 */
package com.miribex.face.rate.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.miribex.face.rate.R;

import java.util.ArrayList;
import java.util.Arrays;

public class StarAnimView extends LinearLayout {
    private Context mContext;

    private LottieAnimationView mStarAnim;

    private ImageView mStar1Gray;
    private ImageView mStar2Gray;
    private ImageView mStar3Gray;
    private ImageView mStar4Gray;
    private ImageView mStar5Gray;

    /**
     * Colour state per star by zero-based index, 0 for grey and 1 for yellow; the sixth entry lets
     * fillStarWithColorState read index + 1 for the fifth star, and since it is never written it
     * stays 0.
     */
    private ArrayList<Integer> mColorList;

    private View mStarList;

    public StarAnimView(Context context) {
        super(context);
        Integer[] list1 = new Integer[]{0, 0, 0, 0, 0, 0};
        mColorList = new ArrayList<Integer>(Arrays.asList(list1));
        init(context);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Integer[] list1 = new Integer[]{0, 0, 0, 0, 0, 0};
        mColorList = new ArrayList<Integer>(Arrays.asList(list1));
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lib2_face_rate_view_star_anim_lottie, this, true);
        mStar1Gray = view.findViewById(R.id.start1_gray);
        mStar2Gray = view.findViewById(R.id.start2_gray);
        mStar3Gray = view.findViewById(R.id.start3_gray);
        mStar4Gray = view.findViewById(R.id.start4_gray);
        mStar5Gray = view.findViewById(R.id.start5_gray);
        mStarAnim = view.findViewById(R.id.lottie_view);

        mStarAnim.setSpeed(1.5f);
        mStarList = view.findViewById(R.id.gray_star_list);
        setStarClickListener();

        // After 1800 ms the intro gives way to the grey stars and star 5 starts its wobble;
        // changeToClickMode only sets visibility, so running it again after a touch already did is
        // harmless.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeToClickMode();
                rotateAnimator();
            }
        }, 1800);

    }

    private void rotateAnimator() {
        // Six int keyframes over 1000 ms with a linear interpolator make five 200 ms segments:
        // star 5 holds at 0, then tilts to 20 degrees and back twice; the values must stay ints
        // because rotateStar5 casts the animated value to int.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 0, 20, 0, 20, 0);
        valueAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        // When the wobble ends, setStarClickListener attaches fresh listener instances to all five
        // stars.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setStarClickListener();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public static void updateStarRotation(StarAnimView view, ValueAnimator valueAnimator) {
        view.rotateStar5(valueAnimator);
    }

    private void rotateStar5(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        mStar5Gray.setRotation(value);
    }

    private void setStarClickListener() {
        mStar1Gray.setOnTouchListener(new OnStar1ClickListener());
        mStar2Gray.setOnTouchListener(new OnStar2ClickListener());
        mStar3Gray.setOnTouchListener(new OnStar3ClickListener());
        mStar4Gray.setOnTouchListener(new OnStar4ClickListener());
        mStar5Gray.setOnTouchListener(new OnStar5ClickListener());
    }



    private void changeToClickMode() {
        // 隐藏 lottie view，展示 星星
        mStarAnim.setVisibility(INVISIBLE);
        mStarList.setVisibility(VISIBLE);

    }

    /**
     * Press feedback only: a grey star (state 0) shows the light drawable, a yellow one is left
     * alone, and mColorList is not touched, so the release step still sees the state from before
     * the press.
     */
    private void lightStarFor(ImageView imageView, int colorState) {
        if (colorState == 0) {
            imageView.setImageResource(R.drawable.lib2_face_rate_rate_star_light);
        }
    }

    /**
     * clearStarFor and fillStarFor are the only writers of mColorList, and each sets the drawable
     * and the recorded state together.
     */
    private void clearStarFor(ImageView imageView, int index) {
        imageView.setImageResource(R.drawable.lib2_face_rate_rate_star_grey);
        mColorList.set(index, 0);
    }

    private void fillStarFor(ImageView imageView, int index) {
        imageView.setImageResource(R.drawable.lib2_face_rate_rate_star_yellow);
        mColorList.set(index, 1);
    }

    /**
     * Toggles the tapped star and returns its new state. If it is yellow and the next slot is
     * grey, it is the top filled star, so it clears and selectStar(index) fires; otherwise it
     * fills and selectStar(index + 1) fires. Example: with stars 1 to 3 yellow, tapping star 3
     * (index 2) finds slot 3 at 0, so it clears and reports 2; with stars 1 to 4 yellow, slot 3 is
     * 1, so star 3 stays yellow and 3 is reported.
     */
    private int fillStarWithColorState(int colorState, ImageView imageView, int index) {
        // The loop in upDateStarColor reaches this before clearing later stars, so slot index + 1
        // still holds its state from before this tap.
        if (colorState == 1 && mColorList.get(index + 1) == 0) {
            clearStarFor(imageView, index);
            if (mOnStarSelectedListener != null) {
                mOnStarSelectedListener.selectStar(index);
            }
            return 0;
        } else {
            fillStarFor(imageView, index);
            if (mOnStarSelectedListener != null) {
                mOnStarSelectedListener.selectStar(1 + index);
            }
            return 1;
        }
    }

    /**
     * clickStarIndex is the one-based star number and colorState is that star's state before the
     * tap; for example, a tap on star 4 fills stars 1 to 3, toggles star 4 and clears star 5.
     */
    private int upDateStarColor(int colorState, int clickStarIndex) {
        /**
         * 将用户点击的星星之前的星星都变黄
         */
        ArrayList<ImageView> imageViewList = new ArrayList<>(Arrays.asList(mStar1Gray, mStar2Gray, mStar3Gray, mStar4Gray, mStar5Gray));
        for (int i = 0; i < 5; i++) {
            if (i < clickStarIndex - 1) {
                fillStarFor(imageViewList.get(i), i);
            } else if (i > clickStarIndex - 1) {
                clearStarFor(imageViewList.get(i), i);
            } else if (i == clickStarIndex - 1) {
                colorState = fillStarWithColorState(colorState, imageViewList.get(i), i);
            }
        }
        return colorState;
    }

    /**
     * Called once per release when set, with a value from 0 to 5.
     */
    public interface OnStarSelectedListener {
        /**
         * Select the star
         *
         * @param selectIndex Selected number of stars
         */
        void selectStar(int selectIndex);
    }

    /**
     * May stay null; fillStarWithColorState checks it before each call.
     */
    private OnStarSelectedListener mOnStarSelectedListener;

    public void setOnStarSelectedListener(OnStarSelectedListener onStarSelectedListener) {
        mOnStarSelectedListener = onStarSelectedListener;
    }

    /**
     * All five star handlers follow one pattern: ACTION_DOWN shows press feedback and ACTION_UP
     * applies the rating with the star's stored state and one-based number. Other actions are
     * ignored, and returning true consumes the DOWN so the UP reaches this listener.
     */
    public class OnStar1ClickListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch during the 1800 ms intro ends it early by showing the grey stars.
                    changeToClickMode();
                    lightStarFor(mStar1Gray, mColorList.get(0));
                    break;
                case MotionEvent.ACTION_UP:
                    changeToClickMode();
                    upDateStarColor(mColorList.get(0), 1);
                    break;
            }
            return true;
        }
    }

    public class OnStar2ClickListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeToClickMode();
                    lightStarFor(mStar2Gray, mColorList.get(1));
                    break;
                case MotionEvent.ACTION_UP:
                    changeToClickMode();
                    upDateStarColor(mColorList.get(1), 2);
                    break;
            }
            return true;
        }
    }

    public class OnStar3ClickListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("StarAnimView", "3星点击0");
                    changeToClickMode();
                    lightStarFor(mStar3Gray, mColorList.get(2));
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("StarAnimView", "3星点击1");
                    changeToClickMode();
                    upDateStarColor(mColorList.get(2), 3);
                    break;
            }
            return true;
        }
    }

    public class OnStar4ClickListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeToClickMode();
                    lightStarFor(mStar4Gray, mColorList.get(3));
                    break;
                case MotionEvent.ACTION_UP:
                    changeToClickMode();
                    upDateStarColor(mColorList.get(3), 4);
                    break;
            }
            return true;
        }
    }

    public class OnStar5ClickListener implements OnTouchListener {
        int mColorState = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeToClickMode();
                    lightStarFor(mStar5Gray, mColorList.get(4));
                    break;
                case MotionEvent.ACTION_UP:
                    changeToClickMode();
                    // For star 5 the toggle check reads the sixth slot, which is always 0, so a
                    // yellow star 5 clears on every release.
                    upDateStarColor(mColorList.get(4), 5);
                    break;
            }
            return true;
        }
    }
}
