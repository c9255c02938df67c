package cn.dreamtobe.kpswitch.util;

import android.view.View;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

/**
 * Stand-in for KPSwitch's KPSwitchConflictUtil (the library is not served by any registry):
 * a switch view that swaps between the soft keyboard and the panel.
 */
public class KPSwitchConflictUtil {

    public interface SwitchClickListener {
        /** switchToPanel is true when the panel was opened, false when the keyboard was. */
        void onClickSwitch(boolean switchToPanel);
    }

    public static void attach(final KPSwitchPanelLinearLayout panel, View switchPanelKeyboardBtn,
                              final View focusView, final SwitchClickListener listener) {
        switchPanelKeyboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean switchToPanel = panel.getVisibility() != View.VISIBLE;
                if (switchToPanel) {
                    if (focusView != null) {
                        KeyboardUtil.hideKeyboard(focusView);
                    }
                    panel.setVisibility(View.VISIBLE);
                } else {
                    panel.setVisibility(View.GONE);
                    if (focusView != null) {
                        KeyboardUtil.showKeyboard(focusView);
                    }
                }
                if (listener != null) {
                    listener.onClickSwitch(switchToPanel);
                }
            }
        });
    }
}
