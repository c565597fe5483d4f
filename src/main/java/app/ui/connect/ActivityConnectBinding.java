/*
 * Abstract binding for the connect screen that holds twenty-two view references and four Boolean
 * inputs. The generated subclass calls the constructor with the views it found in the layout.
 * Callers then drive the screen only through the four setters; the fields themselves are
 * read-only. Both the USB and Wi-Fi halves have a row container, icon, label and next arrow, plus
 * a hint title and numbered hint lines.
 */
package app.ui.connect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the connect screen (activity_main). The view arguments come in the order that
 * ActivityConnectBindingImpl passes them; the four Boolean inputs decide which rows and hints show.
 */
public abstract class ActivityConnectBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor. Its declared class must match
     * what the subclass passes, so changing a view's type in the layout means changing it here
     * too.
     */
    public final TextView wifiHintTitle;
    public final AppCompatTextView wifiHintFirst;
    public final AppCompatTextView wifiHintSecond;
    public final AppCompatTextView wifiHintThird;
    public final AppCompatTextView connectBackground;
    public final AppCompatTextView wifiHintFourth;
    public final AppCompatImageView connectSetting;
    public final AppCompatTextView usbHintText;
    public final AppCompatTextView connectTypeTitle;
    /**
     * Row container for choosing USB; its icon, arrow and label follow.
     */
    public final ConstraintLayout connectTypeUsbCl;
    public final AppCompatImageView connectTypeUsbIv;
    public final AppCompatImageView connectTypeUsbNext;
    public final AppCompatTextView connectTypeUsbTv;
    /**
     * Declared as a plain View, unlike its neighbours.
     */
    public final View connectTypeView;
    /**
     * Row container for choosing Wi-Fi, mirroring the USB row.
     */
    public final ConstraintLayout connectTypeWifiCl;
    public final AppCompatImageView connectTypeWifiIv;
    public final AppCompatImageView connectTypeWifiNext;
    public final AppCompatTextView connectTypeWifiTv;
    public final TextView usbHintTitle;
    public final AppCompatTextView usbHintFirst;
    public final AppCompatTextView usbHintSecond;
    public final AppCompatImageView splashNameEn;

    // variables
    protected Boolean usbEnabled;
    /**
     * The four inputs are boxed, so each stays null until its setter is first called.
     */
    protected Boolean usbSelected;
    protected Boolean wifiEnabled;
    protected Boolean wifiSelected;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the binding
     * tracks. The views follow in a fixed order that the subclass must match exactly.
     */
    protected ActivityConnectBinding(Object bindingComponent, View root, int localFieldCount, TextView wifiHintTitle, AppCompatTextView wifiHintFirst, AppCompatTextView wifiHintSecond, AppCompatTextView wifiHintThird, AppCompatTextView connectBackground, AppCompatTextView wifiHintFourth, AppCompatImageView connectSetting, AppCompatTextView usbHintText, AppCompatTextView connectTypeTitle, ConstraintLayout connectTypeUsbCl, AppCompatImageView connectTypeUsbIv, AppCompatImageView connectTypeUsbNext, AppCompatTextView connectTypeUsbTv, View connectTypeView, ConstraintLayout connectTypeWifiCl, AppCompatImageView connectTypeWifiIv, AppCompatImageView connectTypeWifiNext, AppCompatTextView connectTypeWifiTv, TextView usbHintTitle, AppCompatTextView usbHintFirst, AppCompatTextView usbHintSecond, AppCompatImageView splashNameEn) {
        super(bindingComponent, root, localFieldCount);
        // Each argument is stored under the field of the same name. Swapping two arguments of the
        // same type at the call site would still compile but bind the wrong view.
        this.wifiHintTitle = wifiHintTitle;
        this.wifiHintFirst = wifiHintFirst;
        this.wifiHintSecond = wifiHintSecond;
        this.wifiHintThird = wifiHintThird;
        this.connectBackground = connectBackground;
        this.wifiHintFourth = wifiHintFourth;
        this.connectSetting = connectSetting;
        this.usbHintText = usbHintText;
        this.connectTypeTitle = connectTypeTitle;
        this.connectTypeUsbCl = connectTypeUsbCl;
        this.connectTypeUsbIv = connectTypeUsbIv;
        this.connectTypeUsbNext = connectTypeUsbNext;
        this.connectTypeUsbTv = connectTypeUsbTv;
        this.connectTypeView = connectTypeView;
        this.connectTypeWifiCl = connectTypeWifiCl;
        this.connectTypeWifiIv = connectTypeWifiIv;
        this.connectTypeWifiNext = connectTypeWifiNext;
        this.connectTypeWifiTv = connectTypeWifiTv;
        this.usbHintTitle = usbHintTitle;
        this.usbHintFirst = usbHintFirst;
        this.usbHintSecond = usbHintSecond;
        this.splashNameEn = splashNameEn;
    }

    /**
     * The subclass stores each value and decides which rows and hints change, so a value set here
     * takes effect only through that subclass.
     */
    public abstract void setUsbEnabled(Boolean usbEnabled);

    public abstract void setUsbSelected(Boolean usbSelected);

    public abstract void setWifiEnabled(Boolean wifiEnabled);

    public abstract void setWifiSelected(Boolean wifiSelected);
}
