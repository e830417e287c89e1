package com.calrilix.bits.jumpstart.ui.main.config.service
