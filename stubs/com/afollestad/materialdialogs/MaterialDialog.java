package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for material-dialogs (not served by any registry), built on the platform AlertDialog:
 * a title, a content text, an optional input field and positive and negative buttons.
 */
public class MaterialDialog extends AlertDialog {

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }
    }

    MaterialDialog(Context context) {
        super(context);
    }

    public View getActionButton(DialogAction action) {
        // The action argument is ignored and the positive button always comes back, whereas the
        // library returns the button that matches the given action.
        return getButton(BUTTON_POSITIVE);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int inputType;
        private int inputMaxLength;
        private boolean alwaysCallInputCallback;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        private ButtonCallback buttonCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title. */
        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        /** Content text. */
        public Builder content(String text) {
            content = text;
            return this;
        }

        /** Positive button text. */
        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        /** Negative button text. */
        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        /** Input type of the input field. */
        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        /** Maximum length of the input. */
        public Builder inputMaxLength(int maxLength) {
            inputMaxLength = maxLength;
            return this;
        }

        /** Calls the input callback on every change of the input rather than on the positive button. */
        public Builder alwaysCallInputCallback() {
            alwaysCallInputCallback = true;
            return this;
        }

        /** Adds an input field. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            buttonCallback = callback;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            final EditText input = new EditText(context);
            input.setId(android.R.id.input);
            if (inputCallback != null) {
                input.setHint(inputHint);
                input.setText(inputPrefill);
                input.setInputType(inputType);
                if (inputMaxLength > 0) {
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
                }
                dialog.setView(input);
            }
            dialog.setButton(BUTTON_POSITIVE, positiveText != null ? positiveText : context.getText(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (inputCallback != null && !alwaysCallInputCallback) {
                                inputCallback.onInput(dialog, input.getText());
                            }
                            if (buttonCallback != null) {
                                buttonCallback.onPositive(dialog);
                            }
                        }
                    });
            if (negativeText != null) {
                // The negative button gets no listener, so a ButtonCallback is never told of it
                // here, unlike the library, which calls its onNegative.
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog.show();
            if (inputCallback != null && alwaysCallInputCallback) {
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        inputCallback.onInput(dialog, s);
                    }
                });
            }
            return dialog;
        }
    }
}
