/*
 * Displays text with adjustable letter spacing by inserting a no-break space between characters
 * and scaling each inserted space horizontally. setText and setLetterSpacing both store their
 * value and rebuild the displayed text through applyLetterSpacing. getText and getLetterSpacing
 * return the stored values rather than the platform's.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class LetterSpacingTextView extends TextView {

    public class LetterSpacing {
        public static final float NORMAL = 0;
    }

    private float letterSpacing = LetterSpacing.NORMAL;
    /**
     * Caller's text without the inserted spaces; getText returns this, so callers never see the
     * padding characters.
     */
    private CharSequence originalText = "";

    public LetterSpacingTextView(Context context) {
        super(context);
    }
    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public float getLetterSpacing() {
        return this.letterSpacing;
    }
    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applyLetterSpacing();
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        applyLetterSpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    /**
     * For "abc" the builder holds a, nbsp, b, nbsp, c (length 5), so the odd indexes 1 and 3 are
     * exactly the inserted spaces. Each is scaled by (letterSpacing+1)/10, so NORMAL gives 0.1 and
     * a spacing of 4 gives 0.5. Text of length 0 or 1 gets no spans.
     */
    private void applyLetterSpacing() {
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<originalText.length();i++) {
            builder.append(originalText.charAt(i));
            if(i+1 < originalText.length()) {
                builder.append("\u00A0");//nbsp
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if(builder.toString().length() > 1) {
            for(int i=1;i<builder.toString().length(); i+=2) {
                finalText.setSpan(new ScaleXSpan((letterSpacing+1)/10), i, i+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
