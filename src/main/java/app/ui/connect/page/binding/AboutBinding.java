/*
 * Abstract data-binding base for a layout that shows a version text. It holds a back image view,
 * the version text view and the bound version string, and a subclass supplies setVersion and the
 * binding logic.
 */
package app.ui.connect.page.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBinding extends ViewDataBinding {

  public String mVersion;

  public final AppCompatImageView aboutBack;

  public final AppCompatTextView tvVersion;

  /**
   * Of the views passed in, only aboutBack and tvVersion are kept as fields.
   */
  public AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aboutBack, ConstraintLayout aboutTitleCl,
      AppCompatTextView tvCopyright, AppCompatTextView tvVersion,
      AppCompatTextView tvCompany, AppCompatImageView appLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBack = aboutBack;
    this.tvVersion = tvVersion;
  }

  public abstract void setVersion(String versionName);

}
