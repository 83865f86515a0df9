/*
 * Re-exposes the Alipay SDK demo H5 payment activity in this package without changes.
 */
package com.galdefen.library.alipay.galdefen;

import com.alipay.sdk.pay.demo.H5PayDemoActivity;

public class AlipayH5Activity extends H5PayDemoActivity {
}
