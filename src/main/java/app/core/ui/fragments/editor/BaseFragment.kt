package app.core.ui.fragments.editor

import androidx.fragment.app.Fragment

/**
 * Base of the editor screen fragment.
 */
open class BaseFragment : Fragment()
