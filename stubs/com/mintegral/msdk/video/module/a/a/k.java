package com.mintegral.msdk.video.module.a.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The player's notifier: it hands every state on to the listener f and logs its reports.
 */
public class k implements com.mintegral.msdk.video.module.a.a_2 {
    protected boolean a;
    protected CampaignEx b;
    protected String e;
    protected com.mintegral.msdk.video.module.a.a_2 f;

    public k(CampaignEx campaign, com.mintegral.msdk.videocommon.download.a downloadTask,
             com.mintegral.msdk.videocommon.b.d setting, String unitId, com.mintegral.msdk.video.module.a.a_2 listener) {
        this.a = campaign != null;
        this.b = campaign;
        this.e = unitId;
        this.f = listener;
    }

    @Override
    public void a(int stateCode, Object event) {
        f.a(stateCode, event);
    }

    protected void a(String error) {
        g.d("NotifyListener", "error " + error);
    }

    protected void b() {
        g.d("NotifyListener", "b");
    }

    protected void c() {
        g.d("NotifyListener", "c");
    }

    protected void d() {
        g.d("NotifyListener", "d");
    }

    protected void e() {
        g.d("NotifyListener", "e");
    }

    protected void f() {
        g.d("NotifyListener", "f");
    }

    protected void g() {
        g.d("NotifyListener", "g");
    }
}
