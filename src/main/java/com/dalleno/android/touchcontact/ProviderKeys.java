/*
 * Int codes and decoded strings for providers. The codes range from 0 to 4 and are shared across
 * names: A, N and F are 1; G2, T and D are 2; J2 and W are 3; V, E and U are 0; C3 and P are 4.
 * Because of this, a code alone cannot tell which name it came from.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.common.LabelDecoder;
import com.dalleno.android.czlibrary.common.NameDecoder;

public interface ProviderKeys {
    int PROVIDER_A = 1;
    int PROVIDER_G2 = 2;
    int PROVIDER_J2 = 3;
    int PROVIDER_N = 1;
    int PROVIDER_T = 2;
    int PROVIDER_V = 0;
    int PROVIDER_W = 3;
    int PROVIDER_C3 = 4;
    int PROVIDER_D = 2;
    int PROVIDER_E = 0;
    int PROVIDER_F = 1;
    int PROVIDER_P = 4;
    int PROVIDER_U = 0;

    /**
     * The six strings alternate between LabelDecoder and NameDecoder and are computed when the
     * interface is initialized.
     */
    String PROVIDER_TEXT_1 = LabelDecoder.decodeString("");
    String PROVIDER_TEXT_2 = NameDecoder.decodeString("");
    String PROVIDER_TEXT_3 = LabelDecoder.decodeString("");
    String PROVIDER_TEXT_4 = NameDecoder.decodeString("");
    String PROVIDER_TEXT_5 = LabelDecoder.decodeString("");
    String PROVIDER_TEXT_6 = NameDecoder.decodeString("");
}
