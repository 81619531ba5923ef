/*
 * A custom LinearLayout that builds the doodle tool bar from a layout resource and forwards its
 * user actions to one registered OnToolsBoxListener. init inflates the children, caches them and
 * installs click and seek handlers. The paint/eraser mode is stored only in the selected flags of
 * the two mode buttons, and the expand/collapse state in isExpandState. Each handler checks for a
 * null listener first, so actions taken before setOnToolsBoxListener still update the visible
 * state but notify nobody.
 */
package com.miribex.doodle.view.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miribex.doodle.R;
import com.warkiz.widget.IndicatorSeekBar;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class ToolsBoxView extends LinearLayout {

  public ToolsBoxView(Context context) {
    super(context);
    init();
  }

  public ToolsBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ToolsBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Cached by init after inflation; the public methods below reach the children through these
   * fields instead of looking them up again.
   */
  private ImageView mUndoBtn;
  private ImageView mRedoBtn;
  private ImageView mToggleBtn;
  private ImageView mPaintStateBtn;
  private ImageView mEraserStateBtn;
  private IndicatorSeekBar mPenSize;
  private ImageView mOkView;

  /**
   * Starts false and is flipped only by changeToggleBtnState, which also swaps the toggle icon and
   * notifies the listener.
   */
  private boolean isExpandState;  // 展开状态 / 折叠状态
  private OnToolsBoxListener onToolsBoxListener;

  /**
   * 初始化View
   */
  private void init() {
    // Passing this with attachToRoot true makes the inflated views children of this layout, which
    // the findViewById calls below rely on.
    LayoutInflater.from(getContext())
        .inflate(R.layout.doodle_tools_box_view, this, true);
    mUndoBtn = findViewById(R.id.iv_btn_undo);
    mRedoBtn = findViewById(R.id.iv_btn_redo);
    mToggleBtn = findViewById(R.id.iv_btn_toggle);
    mPaintStateBtn = findViewById(R.id.iv_paint_state);
    mEraserStateBtn = findViewById(R.id.iv_eraser_state);
    mPenSize = findViewById(R.id.seek_bar_paint_size);
    mOkView = findViewById(R.id.iv_tools_ok);
    mUndoBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onUndoClick();
        }
      }
    });
    mRedoBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onRedoClick();
        }
      }
    });
    isExpandState = false;
    mToggleBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        changeToggleBtnState();
      }
    });
    // Paint mode is the initial mode; the two selected flags are kept opposite by
    // clickToPaintState and clickToEraserState.
    mPaintStateBtn.setSelected(true);
    mPaintStateBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // This guard stops a repeated tap from sending onEraserToPaintState when the mode is not
        // changing.
        if (isPaintState()) {   // 已经是画笔状态就直接返回
          return;
        }
        clickToPaintState();
      }
    });
    mEraserStateBtn.setSelected(false);
    mEraserStateBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isEraserState()) {  // 已经是橡皮擦状态就直接返回
          return;
        }
        clickToEraserState();
      }
    });
    // onSeeking passes the live progress on every move, while the start and stop callbacks mark
    // the ends of a drag.
    mPenSize.setOnSeekChangeListener(new OnSeekChangeListener() {
      @Override
      public void onSeeking(SeekParams seekParams) {
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onPenSizeChanged(seekParams.seekBar, seekParams.progress);
        }
      }

      @Override
      public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onPenSizeChangeStart();
        }
      }

      @Override
      public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onPenSizeChangeEnd();
        }
      }
    });
    mOkView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onApplyClick();
        }
      }
    });
  }

  /**
   * 检测是否是画笔状态
   *
   * @return 是否是画笔状态
   */
  private boolean isPaintState() {
    return mPaintStateBtn.isSelected();
  }

  /**
   * 检测是否是橡皮擦状态
   *
   * @return 是否是橡皮擦状态
   */
  private boolean isEraserState() {
    return mEraserStateBtn.isSelected();
  }

  /**
   * Each call flips the state; when expanded, the icon becomes the collapse image, so the icon
   * always shows the next action.
   */
  private void changeToggleBtnState() {
    if (mToggleBtn != null) {
      if (!isExpandState) {
        isExpandState = true;
        mToggleBtn.setImageResource(R.drawable.doodle_btn_toggle_collapse);
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onChangeToExpandState();
        }
      } else {
        isExpandState = false;
        mToggleBtn.setImageResource(R.drawable.doodle_btn_toggle_expand);
        if (onToolsBoxListener != null) {
          onToolsBoxListener.onChangeToCollapseState();
        }
      }
    }
  }

  /**
   * Public so the host can switch mode in code; unlike the button handler it does not check the
   * current mode, so the listener is told even when eraser mode was already active.
   */
  public void clickToEraserState() {
    if (mPaintStateBtn != null) {
      mPaintStateBtn.setSelected(false);
    }
    if (mEraserStateBtn != null) {
      mEraserStateBtn.setSelected(true);
    }
    if (onToolsBoxListener != null) {
      onToolsBoxListener.onPaintToEraserState();
    }
  }

  /**
   * Mirrors clickToEraserState, and it also notifies the listener without checking whether paint
   * mode was already selected.
   */
  public void clickToPaintState() {
    if (mPaintStateBtn != null) {
      mPaintStateBtn.setSelected(true);
    }
    if (mEraserStateBtn != null) {
      mEraserStateBtn.setSelected(false);
    }
    if (onToolsBoxListener != null) {
      onToolsBoxListener.onEraserToPaintState();
    }
  }

  /**
   * 控制redo图像
   *
   * @param canRedo 当前是否可以redo
   */
  public void refreshRedoImage(boolean canRedo) {
    // Only the icon changes; the redo button stays clickable and clicks are still forwarded to the
    // listener.
    if (canRedo) {
      mRedoBtn.setImageResource(R.drawable.doodle_ic_redo_light);
    } else {
      mRedoBtn.setImageResource(R.drawable.doodle_ic_redo_gray);
    }
  }

  /**
   * 控制undo图像
   *
   * @param canUndo 当前是否可以undo
   */
  public void refreshUndoImage(boolean canUndo) {
    // Like refreshRedoImage, this only swaps the image and leaves the click handler active.
    if (canUndo) {
      mUndoBtn.setImageResource(R.drawable.doodle_ic_undo_light);
    } else {
      mUndoBtn.setImageResource(R.drawable.doodle_ic_undo_gray);
    }
  }

  public void setOnToolsBoxListener(OnToolsBoxListener onToolsBoxListener) {
    this.onToolsBoxListener = onToolsBoxListener;
  }

  /**
   * 设置已选资源的默认大小
   *
   * @param defaultSize 设置的默认尺寸
   */
  public void setSelectedResDefaultSize(float defaultSize) {
    // Nothing happens until a listener is set. A size of 12.6 is rounded to progress 13, and
    // onPenSizeChangeEnd is then called as if a drag had finished, so the host can apply the new
    // size.
    if (mPenSize != null && onToolsBoxListener != null) {
      mPenSize.setProgress(Math.round(defaultSize));
      onToolsBoxListener.onPenSizeChangeEnd();
    }
  }

  /**
   * ToolsBox监听器
   */
  public interface OnToolsBoxListener {
    /**
     * Each callback is called only while a listener is registered, from the click and seek
     * handlers set up in init or from the public mode and size methods.
     */
    void onUndoClick();

    void onRedoClick();

    void onChangeToExpandState();

    void onChangeToCollapseState();

    void onPaintToEraserState();

    void onEraserToPaintState();

    void onPenSizeChanged(IndicatorSeekBar seekBar, int progress);

    void onPenSizeChangeStart();

    void onPenSizeChangeEnd();

    void onApplyClick();
  }
}
