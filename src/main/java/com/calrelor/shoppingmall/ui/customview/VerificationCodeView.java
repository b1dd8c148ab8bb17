/*
 * Shows a row of single-character boxes for a numeric verification code, driven by one transparent
 * EditText laid over the row. The constructor reads sizes and resources from XML, then initViews
 * creates the box row first and the EditText second, so the EditText sits on top and receives the
 * taps and keyboard input. Each text change copies one character into each box, moves the
 * highlight to the next empty box, and reports the whole current text to the registered listener.
 * codeViews is shared between the watcher and the highlight methods and always holds exactly
 * codeLength boxes.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义验证码
 */
public class VerificationCodeView extends RelativeLayout {
    /**
     * Must be at least 1, because initViews highlights box 0 straight away.
     */
    public int codeLength = 6; //验证码个数
    public List<TextView> codeViews = new ArrayList<>(); //保存每个验证码View
    public EditText editText; //输入框，这个输入框是透明的

    public String inputText; //输入的文本
    public int itemBackgroundRes = R.color.code_box_normal; //每个TextView的背景

    /**
     * When no XML value is given, these defaults and textSize are used directly as raw pixels, not
     * dp.
     */
    public int itemMargin = 10;//每个TextView之间的间距
    public int itemWidth = 45;//每个TextView的宽度
    public int itemHeight = 45;//每个TextView的高度

    public OnVerificationCodeCompleteListener completeListener;
    public int textColor;//字体颜色
    public float textSize = 8f;//字体大小
    public int focusBackgroundRes = R.color.code_box_normal;//当前输入box背景

    public VerificationCodeView(Context context) {
        // The one-argument form passes null attrs down the chain, so every field keeps its initial
        // value.
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VerificationCodeView, defStyleAttr, 0);
        // getIndexCount counts only attributes actually present, so each branch runs only for a
        // value given in XML. The fallback arguments inside the branches therefore apply only in
        // unusual cases.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // The numbers are positions within the R.styleable.VerificationCodeView array, and the
            // field assigned in each branch shows which one it handles.
            if (attr == 2) {
                codeLength = typedArray.getInteger(attr, 6);
            } else if (attr == 5) {
                textColor = typedArray.getColor(attr, getResources().getColor(R.color.code_text));
            } else if (attr == 6) {
                textSize = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, getResources().getDisplayMetrics()));
            } else if (attr == 7) {
                itemWidth = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
            } else if (attr == 3) {
                itemHeight = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
            } else if (attr == 4) {
                itemMargin = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            } else if (attr == 1) {
                itemBackgroundRes = typedArray.getResourceId(attr, R.color.code_box_line);
            } else if (attr == 0) {
                focusBackgroundRes = typedArray.getResourceId(attr, R.color.code_box_line);
            }
        }
        typedArray.recycle();
        // This runs after the attributes are read, because the boxes and the EditText are sized
        // from those fields.
        initViews();
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        //初始化验证码box
        initBoxes();
        //初始化验证框输入
        initEditText();

        focusBox(0); //默认第一个Box
    }

    /**
     * 初始化验证框输入
     */
    public final void initEditText() {
        editText = new EditText(getContext());
        // The view must be added before getLayoutParams, which returns the RelativeLayout params
        // generated by addView.
        addView(editText);
        LayoutParams editTextLayoutParams = (LayoutParams) editText.getLayoutParams();
        editTextLayoutParams.width = LayoutParams.MATCH_PARENT;
        // Sharing itemHeight with the boxes keeps the invisible input exactly over the box row.
        editTextLayoutParams.height = itemHeight;
        editText.setLayoutParams(editTextLayoutParams);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN); //禁止全屏输入
        editText.setCursorVisible(false); //隐藏光标
        //最大输入数量
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        //输入类型为数字
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A zero text size keeps typed digits from drawing on top of the boxes.
        editText.setTextSize(0); //把里面文本的字号设置为0
        //背景去掉
        editText.setBackgroundResource(0);
        editText.setMaxEms(6);


        //添加监听事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Example with codeLength 6: typing "123" puts 1, 2 and 3 in boxes 0 to 2, clears
            // boxes 3 to 5 and highlights box 3. At full length, box 5 is highlighted because box
            // 6 does not exist. The LengthFilter caps the text at codeLength, which keeps every
            // get(i) in range.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果输入文本不为空
                if (null != s && !TextUtils.isEmpty(s.toString())) {
                    //赋值inputText
                    inputText = s.toString();
                    //如果输入文本长度等于codeLength
                    if (inputText.length() == codeLength) {
                        //输入完成，选中最后一个验证码框
                        focusBox(codeLength - 1);
                    } else {
                        //输入未完成，选中第inputText.length()个验证码框
                        focusBox(inputText.length());
                    }
                    //根据输入设置文本
                    for (int i = 0; i < inputText.length(); i++) {
                        codeViews.get(i).setText(inputText.substring(i, i + 1));
                    }
                    //清空多余的
                    for (int i = inputText.length(); i < codeLength; i++) {
                        codeViews.get(i).setText("");
                    }
                } else { //输入的文本为空
                    //设置第一个框获取焦点
                    focusBox(0);
                    //设置所有框的文本为空.
                    for (int i = 0; i < codeLength; i++) {
                        codeViews.get(i).setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //回调监听事件，方便外部直接获取输入的验证码
                if (completeListener != null) {
                    // This fires on every edit, including partial input and deletions, and passes
                    // the whole current text rather than only a finished code.
                    completeListener.onInputChanged(s.toString());
                }
            }
        });
    }

    /**
     * 初始化验证码框
     */
    public final void initBoxes() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        addView(linearLayout);
        // The params are the RelativeLayout ones created by addView and are changed in place
        // before the first layout.
        LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < codeLength; i++) {
            TextView textView = new TextView(getContext());

            linearLayout.addView(textView);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams2.width = itemWidth;
            layoutParams2.height = itemHeight;
            // Only the last box has no right margin, so the centred row is exactly codeLength
            // widths plus codeLength minus 1 gaps.
            if (i == codeLength - 1) {
                layoutParams2.rightMargin = 0;
            } else {
                layoutParams2.rightMargin = itemMargin;
            }
            textView.setBackgroundResource(itemBackgroundRes);
            textView.setGravity(Gravity.CENTER);
            // textSize is already in pixels, either from the XML dimension or from the field
            // default, so the PX unit avoids scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);

            codeViews.add(textView);
        }
    }

    /**
     * 选中输入框,当没有输入时，每次都默认选中第一个，选中后进行输入；
     * 当有多个输入框时，已经输入了部分数据，这时默认选中数据的最后一个未输入
     * 的输入框.
     */
    public final void focusBox(int index) {
        // index must be between 0 and codeLength minus 1, otherwise get throws.
        TextView box = codeViews.get(index);
        //设置选中框框
        highlightBox(box);
    }

    /**
     * 设置选择验证码输入框
     */
    public final void highlightBox(TextView box) {
        //先将所有框恢复为默认背景
        for (int i = 0; i < codeLength; i++) {
            // Resetting every box first means at most one box shows the focus resource at a time.
            // Both resources start the same, so the highlight only becomes visible when XML sets a
            // different focus background.
            codeViews.get(i).setBackgroundResource(itemBackgroundRes);
        }
        box.setBackgroundResource(focusBackgroundRes);
    }

    /**
     * 设置验证码完成监听接口
     */
    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener completeListener) {
        // Passing null stops the callbacks, since afterTextChanged checks for null.
        this.completeListener = completeListener;
    }

    /**
     * 验证码完成监听接口
     */
    public interface OnVerificationCodeCompleteListener {
        /**
         * 输入内容变化后回调
         */
        void onInputChanged(String inputCode);
    }
}
