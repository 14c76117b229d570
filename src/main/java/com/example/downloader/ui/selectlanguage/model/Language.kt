package com.example.downloader.ui.selectlanguage.model

/** One row of the language list: its name, its locale code and its flag drawable (0 for none). */
data class Language(val language: String, val languageCode: String, val flag: Int)
