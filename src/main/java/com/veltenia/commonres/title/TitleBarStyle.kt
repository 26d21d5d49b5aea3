package com.veltenia.commonres.title

import com.hjq.bar.ITitleBarStyle

/**
 * 应用默认的标题栏样式
 */
class TitleBarStyle : ITitleBarStyle
