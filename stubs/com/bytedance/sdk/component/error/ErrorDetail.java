// Stand-in for the Pangle SDK's ErrorDetail.
package com.bytedance.sdk.component.error;

public class ErrorDetail {
}
