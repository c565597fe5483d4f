package unnamed;

import android.widget.TextView;

import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop;

// Shows a tip on the connecting popup's tip text view.
//   kind == 0: shows the USB tip
//   kind == 1: shows the Wi-Fi tip
public final class TipTextUpdater implements Runnable {
    public final Object popup;
    public final int kind;

    /**
     * @param popup the ConnectingPop whose tip text view should be updated.
     */
    public TipTextUpdater(int kind, Object popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void run() {
        // The constructor accepts any kind; a value other than 0 or 1 only fails here.
        switch (kind) {
            case 0: {
                ConnectingPop connectingPop = (ConnectingPop) popup;
                TextView textView = connectingPop.waitTipView;
                String str = connectingPop.tip1Text;
                textView.setText(str);
                return;
            }
            case 1: {
                ConnectingPop connectingPop = (ConnectingPop) popup;
                TextView textView = connectingPop.waitTipView;
                String str = connectingPop.tip2Text;
                textView.setText(str);
                return;
            }
            default:
                throw new NullPointerException();
        }
    }
}
