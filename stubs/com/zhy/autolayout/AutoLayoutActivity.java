// Stand-in for AutoLayout's AutoLayoutActivity (no registry here serves that library).
// Pages keep the dp sizes of their layouts; list items and code-made sizes are scaled by AutoUtils.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Empty here; the library's activity swaps in its Auto layouts to scale pages.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
