// Stand-in for the old WeChat Open SDK (com.tencent.mm.sdk, libammsdk), which no registry serves:
// the answer to a PayReq that IWXAPI.handleIntent passes to the handler.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
