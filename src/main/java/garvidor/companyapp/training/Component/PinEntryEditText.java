package garvidor.companyapp.training.Component;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for the activation code: it takes at most PIN_LENGTH characters and tells its listener
 * the code as soon as the last one is entered.
 */
public class PinEntryEditText extends AppCompatEditText {

    public static final int PIN_LENGTH = 5;

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public OnPinEnteredListener mOnPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        mOnPinEnteredListener = listener;
    }

    /**
     * Runs on every change of the text; the listener hears only the change that makes the code
     * complete. The super constructor calls this before the listener field exists, so it may be
     * null here.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mOnPinEnteredListener != null && lengthAfter > lengthBefore && text.length() == PIN_LENGTH) {
            mOnPinEnteredListener.onPinEntered(text);
        }
    }

}
