package app.module.main.feature.home.base

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The one base of the app's data-bound activities: the subclass inflates and sets [binding]. */
abstract class BaseActivity<VB : ViewDataBinding, VM : ViewModel>(
    private val viewModelClass: Class<VM>
) : AppCompatActivity() {
    abstract var binding: VB
    /**
     * The ViewModel is lazy, so its first use must come after the activity is attached, or
     * ViewModelProvider throws.
     */
    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }
}
