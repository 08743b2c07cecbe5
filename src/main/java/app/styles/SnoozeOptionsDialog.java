/*
 * Dialog for editing six snooze durations in minutes, stored in MyApplication.prefs under
 * snooze1minutes through snooze6minutes. onCreateView fills each field with its stored value, or
 * with its default of 5, 10, 15, 30, 60 or 90. Pressing Done puts those same defaults back into
 * any empty field, parses all six fields, commits them together and closes the dialog.
 */
package app.styles;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;

public class SnoozeOptionsDialog extends DialogFragment
        implements View.OnClickListener {

    private Button doneButton;
    /**
     * Field n maps to key snooze{n}minutes. Each field's default appears both in onCreateView and
     * in onClick, and the two must match.
     */
    private EditText snooze1Input, snooze2Input, snooze3Input, snooze4Input, snooze5Input, snooze6Input;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone: {
                // An empty field would make Integer.valueOf throw, so it gets its default back
                // first. For example, a cleared fourth field shows "30" again and 30 is stored.
                if (snooze1Input.getText().length() == 0)
                    snooze1Input.setText("5");
                if (snooze2Input.getText().length() == 0)
                    snooze2Input.setText("10");
                if (snooze3Input.getText().length() == 0)
                    snooze3Input.setText("15");
                if (snooze4Input.getText().length() == 0)
                    snooze4Input.setText("30");
                if (snooze5Input.getText().length() == 0)
                    snooze5Input.setText("60");
                if (snooze6Input.getText().length() == 0)
                    snooze6Input.setText("90");

                SharedPreferences.Editor editor = MyApplication.prefs.edit();
                // Text that is not a whole number within int range makes Integer.valueOf throw
                // before commit. In that case none of the six values is stored and the dialog
                // stays open.
                try {
                    editor.putInt("snooze1minutes", Integer.valueOf(snooze1Input.getText().toString()));
                    editor.putInt("snooze2minutes", Integer.valueOf(snooze2Input.getText().toString()));
                    editor.putInt("snooze3minutes", Integer.valueOf(snooze3Input.getText().toString()));
                    editor.putInt("snooze4minutes", Integer.valueOf(snooze4Input.getText().toString()));
                    editor.putInt("snooze5minutes", Integer.valueOf(snooze5Input.getText().toString()));
                    editor.putInt("snooze6minutes", Integer.valueOf(snooze6Input.getText().toString()));
                } catch (NumberFormatException e) {
                    break;
                }
                // A single commit writes all six values at once, and dismiss runs only after it.
                editor.commit();
                dismiss();
                break;
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.snooze_option_dialog, container, false);
        // getDialog is non-null here because the fragment is shown as a dialog through show().
        getDialog().setTitle(getString(R.string.txt_snooze_config_title));

        snooze1Input = rootView.findViewById(R.id.txtSnoozeEdit1);
        snooze2Input = rootView.findViewById(R.id.txtSnoozeEdit2);
        snooze3Input = rootView.findViewById(R.id.txtSnoozeEdit3);
        snooze4Input = rootView.findViewById(R.id.txtSnoozeEdit4);
        snooze5Input = rootView.findViewById(R.id.txtSnoozeEdit5);
        snooze6Input = rootView.findViewById(R.id.txtSnoozeEdit6);

        // Appending the empty string turns the stored int into text. A missing key shows its
        // default; on a fresh install, for example, the fifth field shows 60.
        snooze1Input.setText(MyApplication.prefs.getInt("snooze1minutes", 5) + "");
        snooze2Input.setText(MyApplication.prefs.getInt("snooze2minutes", 10) + "");
        snooze3Input.setText(MyApplication.prefs.getInt("snooze3minutes", 15) + "");
        snooze4Input.setText(MyApplication.prefs.getInt("snooze4minutes", 30) + "");
        snooze5Input.setText(MyApplication.prefs.getInt("snooze5minutes", 60) + "");
        snooze6Input.setText(MyApplication.prefs.getInt("snooze6minutes", 90) + "");

        doneButton = rootView.findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);
        return rootView;
    }
}
