package app.core.ui.fragments.more

import androidx.fragment.app.Fragment

/**
 * Base of the more screen fragment.
 */
open class BaseFragment : Fragment()
