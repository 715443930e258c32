/*
 * Turns video player state codes for one campaign into tracking reports, then passes each event on
 * to f. The flags h, i, j, k and l make each one-off report fire at most once per instance. n
 * holds the last progress value across calls. A progress update (15) that reaches the completion
 * ratio is forwarded once as code 17 instead.
 */
package com.mintegral.msdk.video.module.a.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralVideoView;

import java.util.Map;

public class o extends k {
	
	private boolean h; // 暂停类型1已上报
	private boolean i; // 暂停类型2已上报
	private boolean j; // 开播已上报
	private boolean k; // 真正播放已上报
	private boolean l = false; // 播放完成已触发
	protected double g = 1; // 播放完成比例，默认1
	private int n = -1; // 上次进度
	private Map<Integer, String> m; // 随进度上报的展示地址

    public o(CampaignEx mCampaignEx,
			 com.mintegral.msdk.videocommon.b.d mSetting,
			 com.mintegral.msdk.videocommon.download.a mDownloadTask,
			 String mUnitId, 
			 com.mintegral.msdk.video.module.a.a_2 mListener, 
			 double completeRatio) {
		super(mCampaignEx, mDownloadTask, mSetting, mUnitId, mListener);
		
		// m is loaded only when a is set; otherwise it stays null and is passed as null to the
		// progress impression report.
		if(a) {
			 m = mCampaignEx.getAdvImpList();
		}
		this.g = completeRatio;
    }
	
	@Override
	public void a(int stateCode, Object event) {
		try {
			switch (stateCode) {
				case 2:
				case 6:
				case 16: {
					// Codes 2, 6 and 16 all count as the play start, so whichever arrives first
					// reports it and later ones are ignored.
					if (a && !j) {
						j = true;
						d();
						com.mintegral.msdk.video.module.b.a.e(com.mintegral.msdk.base.controller.a.d().h(), b);
					}
					break;
				}

				case 7: {
					if (a && event != null && event instanceof Integer) {
						int pausType = (Integer) event;
						// Pause types other than 1 or 2, or a non-Integer event, send no report
						// but are still forwarded.
						if (pausType == 2) {
							if (!this.i) {
								this.i = true;
								com.mintegral.msdk.video.module.b.a.b(com.mintegral.msdk.base.controller.a.d().h(), b);
							}
						} else if (pausType == 1) {
							if (!h) {
								h = true;
								com.mintegral.msdk.video.module.b.a.c(com.mintegral.msdk.base.controller.a.d().h(), b);
							}
						}
					}
					break;
				}
				
				case 11: {
					com.mintegral.msdk.videocommon.download.c.getInstance().b(false);
					d();
					break;
				}
				case 12: {
					if (event != null && event instanceof String) {
						String errorMsg = (String) event;
						this.a(errorMsg);
					}
					d();
					b();
					c();
					g();
					com.mintegral.msdk.videocommon.download.c.getInstance().b(false);
					break;
				}
				case 13: {
					b();
					c();
					break;
				}
				case 15: {
					f();
					e();
					int curPer = 0;
					int duration = 0;
					if (event != null && event instanceof MintegralVideoView.a) {
						curPer = ((MintegralVideoView.a) event).a;
						duration = ((MintegralVideoView.a) event).b;
					}
					// A zero duration from the event falls back to the video length; if b is null
					// it stays 0.
					if(duration == 0 && b != null){
						duration = b.getVideoLength();
					}

					com.mintegral.msdk.video.module.b.a.a(com.mintegral.msdk.base.controller.a.d().h(), b, curPer, duration);

					com.mintegral.msdk.video.module.b.a.a(b, m, this.e, curPer);
					if (!k) {
						k = true;
						com.mintegral.msdk.video.module.b.a.a(b, this.e);
					}

					// 达到完成比例时按播放完成(17)回调
					if (!l && curPer >= duration * g) {
						l = true;
						stateCode = 17;
					}

					com.mintegral.msdk.base.utils.g.d("NotifyListener","==========onPlayProgress:"+curPer);
					com.mintegral.msdk.videocommon.e.b.a();
					com.mintegral.msdk.videocommon.e.c rewardSetting = com.mintegral.msdk.videocommon.e.b.a(
							com.mintegral.msdk.base.controller.a.d().j(), this.e, false);
					com.mintegral.msdk.base.controller.b.a().a(com.mintegral.msdk.base.controller.a.d().h()).a(
							b == null ? "" : b.getVideoUrlEncode(), curPer, duration,
							rewardSetting.t(), rewardSetting.s());

					// n starts at -1, so the first update never matches; only two updates in a row
					// with the same progress trigger this extra call.
					if(n == curPer){
						com.mintegral.msdk.base.controller.b.a().a(com.mintegral.msdk.base.controller.a.d().h()).b(
								b == null ? "" : b.getVideoUrlEncode());
					}
					n = curPer;
					break;
				}
				default: {
					break;
				}
			}

			// Gets the code as rewritten above, so a completing update arrives as 17 rather than
			// 15.
			f.a(stateCode, event);
		} catch (Throwable t) {
			com.mintegral.msdk.base.utils.g.c("NotifyListener", t.getMessage(), t);
		}
	}
	
	
}
