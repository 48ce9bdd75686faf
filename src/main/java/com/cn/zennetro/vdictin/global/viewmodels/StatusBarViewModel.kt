package com.cn.zennetro.vdictin.global.viewmodels

import androidx.lifecycle.ViewModel

/**
 * MainActivity 范围的 ViewModel，由 BaseDialogFragment 获取
 */
class StatusBarViewModel : ViewModel()
