package app.main.ui.feature.common.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that set their own data-binding layout; each subclass declares its binding.
 */
open class BaseBindingActivity : AppCompatActivity()
