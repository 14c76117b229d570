/*
 * Shows a bottom sheet that explains a permission request. onCreateView inflates the layout
 * through ScrollBinding, and onViewCreated then looks up five TextViews. It rebuilds three of
 * their texts from string resources, styling each with a bold Raleway span over a fixed leading
 * range and a semibold span after it. It then attaches click listeners to the other two views.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.R
import app.binding.ScrollBinding
import app.listeners.*
import com.syneza.newgalleryapp.utils.CustomTypefaceSpan
import androidx.core.content.res.ResourcesCompat
import app.ui.callbacks.PermissionDescriptionLambda

class PermissionDescriptionFragment : BottomSheetDialogFragment() {

    private lateinit var binding: ScrollBinding

    /**
     * These lateinit views are assigned in onViewCreated, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvHowever: TextView
    private lateinit var tvExclusive: TextView
    private lateinit var tvUnderGoes: TextView
    private lateinit var tvUnderStand: TextView
    private lateinit var tvLink: TextView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment adds the returned root to its own
        // container.
        binding = ScrollBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvHowever = view.findViewById<View>(R.id.tv_However) as TextView
        tvExclusive = view.findViewById<View>(R.id.tv_Exclusive) as TextView
        tvUnderGoes = view.findViewById<View>(R.id.tv_UnderGoes) as TextView
        tvUnderStand = view.findViewById<View>(R.id.tv_UnderStand) as TextView
        tvLink = view.findViewById<View>(R.id.tv_Link) as TextView

        // The whole styling block shares one catch. If any span range falls outside its string,
        // for example an index past the string's length, setSpan throws, the exception is logged,
        // and that text and any later ones are left unset.
        try {
            val fontBold = ResourcesCompat.getFont(requireContext(), R.font.raleway_bold)
            val fontSemiBold = ResourcesCompat.getFont(requireContext(), R.font.raleway_semibold)

            val describeBold = SpannableStringBuilder(resources.getString(R.string.To_access_all_file))
            val whatIsFeature = SpannableStringBuilder(resources.getString(R.string.However_you_can_continue))
            val theFeatureUnder = SpannableStringBuilder(resources.getString(R.string.If_you_decline))

            // The end index is exclusive, so the bold span covers characters 0 to 6. The semibold
            // span starts at 8, so character 7 gets neither span. SPAN_EXCLUSIVE_INCLUSIVE extends
            // a span to text inserted at its end but not at its start.
            describeBold.setSpan(
                    fontBold?.let {
                        CustomTypefaceSpan(it)
                    },
                    0,
                    7,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            describeBold.setSpan(
                    fontSemiBold?.let {
                        CustomTypefaceSpan(
                            it
                        )
                    },
                    8,
                    tvHowever.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tvHowever.text = describeBold


            // Bold covers indexes 0 to 80, and semibold starts at 82, so index 81 is left
            // unstyled.
            whatIsFeature.setSpan(
                    fontBold?.let {
                        CustomTypefaceSpan(it)
                    },
                    0,
                    81,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            whatIsFeature.setSpan(
                    fontSemiBold?.let {
                        CustomTypefaceSpan(
                            it
                        )
                    },
                    82,
                    tvExclusive.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // A size factor of 1 keeps the first character at its normal size.
            whatIsFeature.setSpan(RelativeSizeSpan(1f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvExclusive.text = whatIsFeature

            // Bold covers indexes 0 to 111, and semibold starts at 113, so index 112 is left
            // unstyled.
            theFeatureUnder.setSpan(
                    fontBold?.let {
                        CustomTypefaceSpan(it)
                    },
                    0,
                    112,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            theFeatureUnder.setSpan(
                    fontSemiBold?.let {
                        CustomTypefaceSpan(
                            it
                        )
                    },
                    113,
                    tvUnderGoes.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            theFeatureUnder.setSpan(RelativeSizeSpan(1f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvUnderGoes.text = theFeatureUnder


        } catch (exception: Exception) {
            Log.e("TAG", "textSpan: exception $exception")
        }

        // The listeners are attached after the try block, so both views stay clickable even when
        // styling fails. Each gets a PermissionDescriptionLambda built with this fragment and a
        // different integer.
        tvUnderStand.setSafeClickListener(action = PermissionDescriptionLambda(this, 0))
        tvLink.setSafeClickListener(action = PermissionDescriptionLambda(this, 1))
    }


}
