// Stand-in for the Pangle SDK's TTDislikeDialogAbstract.
package com.bytedance.sdk.openadsdk;

public class TTDislikeDialogAbstract {
}
