package com.calrilix.bits.jumpstart.ui.auth

import androidx.fragment.app.Fragment
import com.calrilix.bits.jumpstart.R

/**
 * Help text for connecting to the charger's hotspot, opened from ConnectFragment.
 */
class ToolTipConnectFragment : Fragment(R.layout.fragment_tool_tip_connect)
