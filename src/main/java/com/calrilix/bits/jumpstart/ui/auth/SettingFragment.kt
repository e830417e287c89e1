package com.calrilix.bits.jumpstart.ui.auth

import androidx.fragment.app.Fragment

// Only AuthFragmentFactory creates it; no destination leads to it.
class SettingFragment : Fragment()
