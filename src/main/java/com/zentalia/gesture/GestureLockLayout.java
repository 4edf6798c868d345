/*
 * Turns a finger drag over a square grid of dot views into an ordered list of dot ids, then judges
 * it against a stored answer or against a first drawing made just before. The layout takes every
 * touch, so onTouchEvent feeds each down, move and up position to pick. pick adds the dot under
 * the finger, plus any dot lying exactly on the straight line from the previous one. On lift-off,
 * finishGesture compares the list, and showResult recolours the chosen dots and sets the state
 * that colours the line drawn in onDraw. Child index and dot id are the same number throughout,
 * and every child is cast to ILockView.
 */
package com.zentalia.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码盘：dotCount x dotCount 个圆点（ILockView，按行编号 0..n*n-1），手指依次划过的点连成图案。
 * RESET_MODE：设置密码，第一次图案不少于 minCount 个点，第二次与第一次相同才算设置完成；
 * VERIFY_MODE：与答案比对，每次不匹配减少一次尝试次数，次数用完后不再接受手势。
 * 两点连线正好经过的中间点会一并选中。
 */
public class GestureLockLayout extends RelativeLayout {

    /**
     * Only VERIFY_MODE is tested for in finishGesture and onTouchEvent, so any other value acts as
     * reset mode.
     */
    public static final int RESET_MODE = 0;
    public static final int VERIFY_MODE = 1;

    public interface OnLockVerifyListener {
        /** 选中一个点 */
        void onGestureSelected(int id);

        /** 一次手势画完 */
        void onGestureFinished(boolean isMatched);

        /** 尝试次数用完 */
        void onGestureTryTimesBoundary();
    }

    public interface OnLockResetListener {
        /** 第一次图案的点数少于最少点数 */
        void onConnectCountUnmatched(int connectCount, int minCount);

        /** 第一次图案画完 */
        void onFirstPasswordFinished(List<Integer> answerList);

        /** 第二次图案画完，isMatched 表示与第一次是否相同 */
        void onSetPasswordFinished(boolean isMatched, List<Integer> answerList);
    }

    private int mMode = RESET_MODE;
    private int mDotCount = 3;
    private int mMinCount = 4;
    private int mTryTimes = 5;
    private boolean mTouchable = true;
    /**
     * Used only as a factory: buildDots asks it for a fresh dot view for each grid cell.
     */
    private ILockView mLockView;

    /**
     * Chosen ids in the order they were reached. No id appears twice, because pick and
     * selectBetween check contains before calling select.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    // 验证模式的答案
    private List<Integer> mAnswer = new ArrayList<>();
    // 设置模式中第一次画的图案
    private List<Integer> mFirstAnswer;
    /**
     * Set to touch on a down and to matched or unmatched by showResult; onDraw picks the line
     * colour from it.
     */
    private int mState = ILockView.NO_FINGER;
    /**
     * True from a down until the up or a cancel. Move and up events only pick dots while it is
     * set, and the trailing segment is only drawn while it is set.
     */
    private boolean mFingerDown;
    private float mFingerX, mFingerY;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private OnLockVerifyListener mVerifyListener;
    private OnLockResetListener mResetListener;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, and the connecting line is drawn
        // there.
        setWillNotDraw(false);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(6);
        mLockView = new CircleLockView(context);
        buildDots();
    }

    /**
     * Drops the first drawing of reset mode and the current gesture, but leaves the remaining
     * tries as they were.
     */
    public void setMode(int mode) {
        mMode = mode;
        mFirstAnswer = null;
        resetGesture();
    }

    /**
     * Rebuilds the grid at once, dropping the chosen ids along with the old dots.
     */
    public void setDotCount(int dotCount) {
        mDotCount = dotCount;
        buildDots();
    }

    public void setMinCount(int minCount) {
        mMinCount = minCount;
    }

    public void setTryTimes(int tryTimes) {
        mTryTimes = tryTimes;
    }

    /** 剩余尝试次数 */
    public int getTryTimes() {
        return mTryTimes;
    }

    /**
     * 设置验证答案，格式为 List.toString()，如 "[0, 1, 2, 5, 8]"；其他格式忽略
     */
    public void setAnswer(String answer) {
        // Example: "[0, 1, 2]" gives the body "0, 1, 2", which splits and parses to [0, 1, 2].
        if (answer == null || !answer.startsWith("[") || !answer.endsWith("]")) {
            return;
        }
        String body = answer.substring(1, answer.length() - 1).trim();
        // "[]" or blank content is ignored too, so the answer set before stays in force.
        if (body.isEmpty()) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        try {
            for (String part : body.split(",")) {
                list.add(Integer.parseInt(part.trim()));
            }
        } catch (NumberFormatException e) {
            return;
        }
        mAnswer = list;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        mVerifyListener = listener;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        mResetListener = listener;
    }

    /**
     * 清除当前画出的图案（尝试次数和设置模式的第一次图案保留）
     */
    public void resetGesture() {
        // Runs on every new down, so a shown result stays visible only until the next touch.
        mSelected.clear();
        mFingerDown = false;
        mState = ILockView.NO_FINGER;
        for (int i = 0; i < getChildCount(); i++) {
            ((ILockView) getChildAt(i)).onNoFinger();
        }
        invalidate();
    }

    /**
     * Child i is dot i, counted row by row; for 3 dots per row the ids run 0..8. onLayout and
     * getChildAt(id) rely on this order.
     */
    private void buildDots() {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < mDotCount * mDotCount; i++) {
            View dot = mLockView.newInstance(getContext());
            addView(dot);
            ((ILockView) dot).onNoFinger();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // When one side is unconstrained the other decides, and otherwise the shorter side wins,
        // so the view is always square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else {
            size = Math.min(width, height);
        }
        // Each dot gets three fifths of its cell: a 600 px square with 3 dots per row gives 200 px
        // cells and 600*3/15 = 120 px dots.
        int dot = size * 3 / (mDotCount * 5);
        int dotSpec = MeasureSpec.makeMeasureSpec(dot, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(dotSpec, dotSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Dots are centred in equal cells: with 200 px cells and 120 px dots, dot 4 (row 1, column
        // 1) lands at left and top 200 + 40 = 240.
        int cell = (r - l) / mDotCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int dot = child.getMeasuredWidth();
            int left = (i % mDotCount) * cell + (cell - dot) / 2;
            int top = (i / mDotCount) * cell + (cell - dot) / 2;
            child.layout(left, top, left + dot, top + dot);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch here keeps the dots from consuming events, so pick alone decides what
        // is hit.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down means no further events of that gesture arrive. A used-up
        // verify pad therefore ignores fingers until setTryTimes raises the count.
        if (!mTouchable || (mMode == VERIFY_MODE && mTryTimes <= 0)) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetGesture();
                mFingerDown = true;
                mState = ILockView.FINGER_TOUCH;
                pick(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mFingerDown) {
                    pick(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mFingerDown) {
                    // The up position is picked too, so a dot reached only at lift-off still
                    // counts.
                    pick(x, y);
                    mFingerDown = false;
                    finishGesture();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped with no result and without using up a try.
                resetGesture();
                break;
            default:
                break;
        }
        mFingerX = x;
        mFingerY = y;
        invalidate();
        return true;
    }

    /** 选中手指下未选过的点，并补上与上一个点之间正好经过的点 */
    private void pick(float x, float y) {
        // A hit must fall inside the circle inscribed in the dot's bounds, not merely its square.
        // Chosen dots are skipped, so passing over one again adds nothing.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            float dx = x - (dot.getLeft() + dot.getRight()) / 2f;
            float dy = y - (dot.getTop() + dot.getBottom()) / 2f;
            float radius = dot.getWidth() / 2f;
            if (!mSelected.contains(i) && dx * dx + dy * dy <= radius * radius) {
                if (!mSelected.isEmpty()) {
                    selectBetween(mSelected.get(mSelected.size() - 1), i);
                }
                select(i);
            }
        }
    }

    /**
     * Dots exactly on the segment sit at equal steps of (dr/g, dc/g), where g is the gcd of the
     * distances. On a 3x3 grid, 0 to 8 gives g = 2 and adds 0 + 3 + 1 = 4, and 0 to 2 gives gcd(0,
     * 2) = 2 and adds 1. 0 to 5 gives g = 1 and adds nothing, and 8 to 0 adds 8 - 3 - 1 = 4.
     */
    private void selectBetween(int from, int to) {
        int dr = to / mDotCount - from / mDotCount;
        int dc = to % mDotCount - from % mDotCount;
        int steps = gcd(Math.abs(dr), Math.abs(dc));
        for (int k = 1; k < steps; k++) {
            int id = from + (dr / steps * k) * mDotCount + dc / steps * k;
            if (!mSelected.contains(id)) {
                select(id);
            }
        }
    }

    /**
     * Called with non-negative values only; gcd(0, n) is n, which covers straight rows and
     * columns.
     */
    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private void select(int id) {
        mSelected.add(id);
        ((ILockView) getChildAt(id)).onFingerTouch();
        // Only verify mode reports single dots.
        if (mMode == VERIFY_MODE && mVerifyListener != null) {
            mVerifyListener.onGestureSelected(id);
        }
    }

    private void finishGesture() {
        // A lift without touching any dot clears the pad, costs no try and fires no callback.
        if (mSelected.isEmpty()) {
            resetGesture();
            return;
        }
        // Copied because mSelected is cleared by the next down, while the first drawing and the
        // listener's list must outlive it.
        List<Integer> drawn = new ArrayList<>(mSelected);
        if (mMode == VERIFY_MODE) {
            // List equality checks order as well, so the same dots drawn in another order do not
            // match.
            boolean matched = drawn.equals(mAnswer);
            showResult(matched);
            if (!matched) {
                mTryTimes--;
            }
            if (mVerifyListener != null) {
                mVerifyListener.onGestureFinished(matched);
                // Fires after onGestureFinished, only on the mismatch that brings the count to
                // zero or below; after that, onTouchEvent turns touches away.
                if (!matched && mTryTimes <= 0) {
                    mVerifyListener.onGestureTryTimesBoundary();
                }
            }
        } else if (mFirstAnswer == null) {
            // A too-short first drawing leaves mFirstAnswer null, so the next gesture counts as a
            // first drawing again.
            if (drawn.size() < mMinCount) {
                showResult(false);
                if (mResetListener != null) {
                    mResetListener.onConnectCountUnmatched(drawn.size(), mMinCount);
                }
            } else {
                mFirstAnswer = drawn;
                showResult(true);
                if (mResetListener != null) {
                    // The listener gets its own copy, so nothing it does to the list alters the
                    // stored first drawing.
                    mResetListener.onFirstPasswordFinished(new ArrayList<>(drawn));
                }
            }
        } else {
            // The first drawing is kept after either outcome, so after a mismatch the next gesture
            // is compared with it again.
            boolean matched = drawn.equals(mFirstAnswer);
            showResult(matched);
            if (mResetListener != null) {
                mResetListener.onSetPasswordFinished(matched, drawn);
            }
        }
    }

    private void showResult(boolean matched) {
        mState = matched ? ILockView.FINGER_UP_MATCHED : ILockView.FINGER_UP_UN_MATCHED;
        for (int id : mSelected) {
            ILockView dot = (ILockView) getChildAt(id);
            if (matched) {
                dot.onFingerUpMatched();
            } else {
                dot.onFingerUpUnmatched();
            }
        }
    }

    /** 连线画在圆点下面 */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected.isEmpty()) {
            return;
        }
        // One colour after a match, one after a mismatch, and a third while drawing.
        mLinePaint.setColor(mState == ILockView.FINGER_UP_MATCHED ? 0xFF27AE60
                : mState == ILockView.FINGER_UP_UN_MATCHED ? 0xFFEB5757 : 0xFF2F80ED);
        mPath.reset();
        for (int i = 0; i < mSelected.size(); i++) {
            View dot = getChildAt(mSelected.get(i));
            float cx = (dot.getLeft() + dot.getRight()) / 2f, cy = (dot.getTop() + dot.getBottom()) / 2f;
            if (i == 0) {
                mPath.moveTo(cx, cy);
            } else {
                mPath.lineTo(cx, cy);
            }
        }
        // After lift-off the line ends at the last chosen dot.
        if (mFingerDown) {
            mPath.lineTo(mFingerX, mFingerY);
        }
        canvas.drawPath(mPath, mLinePaint);
    }
}
