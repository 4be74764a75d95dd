/*
 * Drives the chat page's bottom input bar from views the page passes in through chained bind calls
 * after with(activity). The listeners installed by the bind methods read the other bound fields,
 * so bindBottomLayout, bindAudioBtn, bindContentLayout, bindttToSendButton and bindToAddButton
 * must all have run before the user touches the bar. bindEmojiData must run only after
 * bindEditText and bindEmojiLayout. Switches between the keyboard and a panel run
 * lockContentHeight, then the change, then unlockContentHeightDelayed, so the message area keeps a
 * fixed pixel height while the window resizes. The helper keeps no state of its own beyond the
 * bound views; every decision is made from their current visibility.
 */
package com.jaldavik.chaui.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.chaui.widget.RecordButton;
import com.jaldavik.chaui.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页底部输入栏的切换：输入框和键盘、表情面板、“+”面板、按住说话。
 * 有字时显示发送按钮、没字时显示“+”；打开面板时收起键盘，点输入框时收起面板弹出键盘。
 * 切换时先把消息区的高度定住，等键盘和面板换完再放开，免得列表跳动
 */
public class ChatUiHelper {
    /** 表情面板的列数和表情（Unicode 的笑脸一行） */
    private static final int EMOJI_COLUMNS = 8;
    /**
     * The grid shows the code points from here on, one per cell: with a count of 32 that is
     * U+1F600 through U+1F61F.
     */
    private static final int EMOJI_FIRST = 0x1F600;
    private static final int EMOJI_COUNT = 32;
    /**
     * Milliseconds that postDelayed waits before the content area goes back to weight 1.
     */
    private static final long UNLOCK_DELAY = 200;

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private StateButton mSendButton;
    private EditText mEditText;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private RecordButton mAudioButton;
    private ImageView mAudioIv;

    /**
     * Private; callers get an instance from with().
     */
    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 键盘弹出时缩小页面，而不是盖住输入栏
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Returns a new helper each time, so two calls give two independent sets of listeners on
     * whatever views are bound to each.
     */
    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    /** 输入栏上方的消息区（竖直 LinearLayout 里 weight 为 1 的那块） */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    /** 发送按钮：输入框有字时才显示（点击由页面自己处理） */
    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        // The field takes focus at once, but STATE_HIDDEN in the constructor keeps the keyboard
        // down until the user taps.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP while the panel is open: it closes the panel and raises
                // the keyboard inside a height lock. This reads mBottomLayout, so bindBottomLayout
                // must come before the first touch.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText still handle the touch, so the cursor moves to
                // where the user tapped.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim makes whitespace count as empty, so typing "  " keeps the send button
                // hidden and "+" shown. This needs bindttToSendButton and bindToAddButton before
                // the first keystroke.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        return this;
    }

    /** 放表情面板和“+”面板的容器，开始时收起 */
    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        // Hidden at bind time, so the first tap on emoji or "+" takes the open-panel branch of
        // togglePanel.
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same method as the emoji button with the two panels swapped, so each button
                // closes the other's panel.
                togglePanel(mAddLayout, mEmojiLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        mEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mEmojiLayout, mAddLayout);
            }
        });
        return this;
    }

    /** 按住说话按钮，开始时收起 */
    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        mAudioButton = audioButton;
        mAudioButton.setVisibility(View.GONE);
        return this;
    }

    /** 语音和文字输入的切换按钮 */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        mAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the view and all its ancestors are visible, so this
                // also tells whether the bar itself is on screen.
                if (mAudioButton.isShown()) {
                    mAudioButton.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    // Back to text input: the field returns and the keyboard is raised at once.
                    showSoftInput();
                } else {
                    // Into voice input: the panel closes without raising the keyboard, then the
                    // keyboard is dropped and the record button replaces the field.
                    hideBottomLayout(false);
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mAudioButton.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    /** 把表情格子放进表情面板，点一个就插到输入框的光标处 */
    public void bindEmojiData() {
        final List<String> emojis = new ArrayList<>();
        for (int i = 0; i < EMOJI_COUNT; i++) {
            // Character.toChars gives a surrogate pair for these code points, so each string here
            // has length 2; 0x1F600 becomes two chars.
            emojis.add(new String(Character.toChars(EMOJI_FIRST + i)));
        }
        GridView grid = new GridView(mActivity);
        // With 8 columns the 32 entries fill 4 rows.
        grid.setNumColumns(EMOJI_COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a TextView, so the cast holds. Re-styling it on every call
                // also covers recycled views.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getSelectionStart and getSelectionEnd can be -1 when the field has no selection;
                // max with 0 turns that into an insert at position 0.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                int end = Math.max(mEditText.getSelectionEnd(), 0);
                // min and max order the two ends because a selection dragged backwards has start
                // after end. With start 5 and end 2, chars 2 to 5 are replaced. When start equals
                // end, this is a plain insert at the cursor.
                mEditText.getText().replace(Math.min(start, end), Math.max(start, end), emojis.get(position));
            }
        });
        mEmojiLayout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 收起底部面板；showSoftInput 为 true 时接着弹出键盘 */
    public void hideBottomLayout(boolean showSoftInput) {
        // Does nothing when the panel is already hidden, so passing true then does not raise the
        // keyboard either.
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void showSoftInput() {
        // Focus is requested first because showSoftInput only opens the keyboard for the view that
        // has focus.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    /**
     * 点表情或“+”：这块面板正开着就收起并回到键盘；另一块开着就换成这块；都没开就收起键盘打开这块。
     * 正在语音输入时先换回输入框
     */
    private void togglePanel(LinearLayout panel, LinearLayout other) {
        // Tapping the button of the panel that is already open closes it and brings the keyboard
        // back, under a height lock.
        if (mBottomLayout.isShown() && panel.isShown()) {
            lockContentHeight();
            hideBottomLayout(true);
            unlockContentHeightDelayed();
            return;
        }
        // Leaves voice mode so the text field is visible again beside the opened panel; this reads
        // mAudioButton, so bindAudioBtn must have run.
        if (mAudioButton.isShown()) {
            mAudioButton.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
        }
        // Hiding the other panel first means only one panel is ever visible inside the bottom
        // layout.
        other.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        // Only when the bottom layout was closed does the keyboard swap out. When it was already
        // open, this is just a panel swap and no height lock is taken.
        if (!mBottomLayout.isShown()) {
            lockContentHeight();
            hideSoftInput();
            mBottomLayout.setVisibility(View.VISIBLE);
            unlockContentHeightDelayed();
        }
    }

    /** 消息区先按现在的高度定住 */
    private void lockContentHeight() {
        // Casts to LinearLayout.LayoutParams, so the content layout's parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        // Fixes the current pixel height: a 900 px area stays 900 px with weight 0 while the
        // keyboard and panel trade places.
        params.height = mContentLayout.getHeight();
        params.weight = 0f;
        mContentLayout.setLayoutParams(params);
    }

    /** 键盘和面板换好后，消息区重新占满剩下的高度 */
    private void unlockContentHeightDelayed() {
        // Posted on the edit text, so it runs on the UI thread after UNLOCK_DELAY. Height 0 with
        // weight 1 lets the area take whatever height is left.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
                params.height = 0;
                params.weight = 1f;
                mContentLayout.setLayoutParams(params);
            }
        }, UNLOCK_DELAY);
    }
}
