/*
 * Abstract binding base that stores a root ConstraintLayout and a back image view for subclasses
 * such as ActivityResultTask; the title layout argument is accepted but not kept.
 */
package app.ui.connect.page.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ByteDecoder extends ViewDataBinding {

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView helpBack;

  public ByteDecoder(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, AppCompatImageView helpBack,
      ConstraintLayout helpTitleCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.helpBack = helpBack;
  }

}
