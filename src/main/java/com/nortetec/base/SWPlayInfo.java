/*
 * Turns a session-start JSON reply into a SWPlayInfo that holds control endpoints, WebRTC gateway
 * and peer addresses, and video encoder settings. parse first checks for a top-level "code" key.
 * If it is there, parse hands the text to parseSaasData, which copies fields from a
 * PlayInfoResponse bean. If not, parse reads the keys itself, fills defaults for absent ones and
 * builds the videoLevels profiles. After parsing, a caller can pass a mode string to
 * checkControlInfoIsValid to see whether the endpoints that mode needs were filled. The nested
 * VideoLevel holds one encoder profile, and WebrtcRemoteList holds one remote peer's addresses.
 */
package com.nortetec.base;

import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.bean.ControlGroup;
import com.nortetec.base.bean.PlayInfoResponse;
import com.nortetec.base.bean.RemoteListItem;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.util.CommonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SWPlayInfo
{
	public static final String TAG = "SWPlayInfo";
	/**
	 * Empty until parse reads a non-empty "padCode"; the direct-JSON path returns null rather than
	 * keep it empty.
	 */
	String padCode = "";
	String controlIp = "";
	int controlPort = 0;
	String sessionId = "";
	int userId = 0;
	int videoQuality = 1; //1:high, 2:middle, 3:low
	/**
	 * Stays 10000 unless the reply carries gameTrialTime, in which case parse sets it to 0.
	 */
	long playOnLineTime = 10000;
	/**
	 * The direct-JSON path always overwrites this and the other encoder fields below, with 30/15
	 * fps, 4096 bitrate, encodeType 2 and GOP 45 when keys are absent, so these field defaults
	 * only survive in objects built by parseSaasData or by hand.
	 */
	int maxFPS = 20;
	int minFPS = 15;
	int bitrate = 1024;
	int resolutionLevel = 1;
	int encodeType = 1;
	int gop = 150;
	int playAudio = 1;
	String gameDownloadUrl = "";
	String traceServer = "";
    /**
     * The direct-JSON path sets 0 before reading and -1 when any exception ends the read early;
     * parseSaasData sets 0 on success.
     */
    int resultCode = -1; //0,表示成功
	String errorInfo = "";
	/**
	 * Overwritten together with height when "resolutionRatio" splits on " X " into exactly two
	 * numbers, e.g. "480 X 864" gives 480 and 864.
	 */
	int width = 720;
	int height = 1280;
	/**
	 * Null unless CommonUtils.isAllowDefaultVideoLevels() returns true during a direct-JSON parse;
	 * parseSaasData never fills it.
	 */
	VideoLevel[] videoLevels = null;
    String webRtcControlIp = "";
    int webRtcControlPort = 0;
    String webRtcTraceServer = "";
    String webRtcGatewayIp = "";
    int webRtcGatewayPort = 0;
    String webrtcMode;
    /**
     * Replaced wholesale by the saas reply's list; the direct-JSON path leaves this default in
     * place.
     */
    private String[] streamModeList = new String[]{"1", "2", "4"};
    WebrtcRemoteList[] webrtcRemoteLists;
    private String controlTactics;
	private String packageName;

	/**
	 * The mode comes from the argument, not from the webrtcMode field, so a caller can test any
	 * mode against the parsed data. Any mode string other than the four handled here returns
	 * false.
	 */
	public boolean checkControlInfoIsValid(String webrtcMode) {
		boolean result = false;
		if ("p2p".equals(webrtcMode) || "tcpP2P".equals(webrtcMode)) { // 断流p2p模式、p2p
			// Only the first peer entry is inspected; later entries in webrtcRemoteLists play no
			// part in the result.
			if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
				WebrtcRemoteList webrtcRemoteList = webrtcRemoteLists[0];
				// && binds tighter than ||, so this reads as "entry not null and (full p2p WS+UDP
				// pair, or tcpP2P TCP pair)". Example: mode "tcpP2P" with remoteTcpIp set and
				// remoteTcpPort 0 fails, whatever the WS/UDP fields hold.
				if (webrtcRemoteList != null && ("p2p".equals(webrtcMode) && !TextUtils.isEmpty(webrtcRemoteList.remoteWsIp) && webrtcRemoteList.remoteWsPort > 0 && !TextUtils.isEmpty(webrtcRemoteList.remoteUdpIp) && webrtcRemoteList.remoteUdpPort > 0 ||
						("tcpP2P".equals(webrtcMode) && !TextUtils.isEmpty(webrtcRemoteList.remoteTcpIp) && webrtcRemoteList.remoteTcpPort > 0)) ) {
					result = true;
				}
			}
        } else if ("gw".equals(webrtcMode)) { // gw
            // Gateway mode needs both the gateway pair and the WebRTC control pair; either port at
            // 0 gives false.
            if (!TextUtils.isEmpty(webRtcGatewayIp) && webRtcGatewayPort > 0 &&
                    !TextUtils.isEmpty(webRtcControlIp) && webRtcControlPort > 0) {
                result = true;
            }
        } else if ("tcp".equals(webrtcMode)) { // tcp
        	// Plain TCP mode checks the same controlIp/controlPort pair that the direct-JSON parse
        	// already requires before returning an object.
        	if (!TextUtils.isEmpty(controlIp) && controlPort > 0) {
        		result = true;
			}
		}
		return result;
	}

	/**
	 * One encoder profile. In parse, slot 0 is "high", 1 is "medium" and 2 is "low", with
	 * videoQuality 1, 2 and 3.
	 */
	public static class VideoLevel {
        public int encodeType;
        public int width;
        public int height;
        public int maxFps;
        public int minFps;
        public int bitrate;
        public int gop;
        public int resolutionLevel;
        public int videoQuality;
        public int maxDelay = 0;
        public int minDelay = 0;
        
        /**
         * Defaults used before parse overwrites each value from appConfigList or from the
         * top-level settings: encodeType 2, 720x1280, 30/15 fps, bitrate 2048, GOP 150.
         */
        public VideoLevel(){
        	encodeType = 2;
        	width = 720;
        	height = 1280;
        	maxFps = 30;
        	minFps = 15;
        	bitrate = 2048;
        	gop = 150;
            resolutionLevel = 0;
        	videoQuality = 0;
        }

        /**
         * This shorter form always sets resolutionLevel to 0, and the delays keep their field
         * default of 0.
         */
        public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop, int videoQuality){
            this.encodeType = encodeType;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = 0;
            this.videoQuality = videoQuality;
        }

		public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop, int resolutionLevel, int videoQuality, int maxDelay, int minDelay){
			this.encodeType = encodeType;
			this.width = width;
			this.height = height;
			this.maxFps = maxFps;
			this.minFps = minFps;
			this.bitrate = bitrate;
			this.gop = gop;
			this.resolutionLevel = resolutionLevel;
			this.videoQuality = videoQuality;
			this.maxDelay = maxDelay;
			this.minDelay = minDelay;
		}

        public int getEncodeType() {
            return encodeType;
        }

        public void setEncodeType(int encodeType) {
            this.encodeType = encodeType;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getMaxFps() {
            return maxFps;
        }

        public void setMaxFps(int maxFps) {
            this.maxFps = maxFps;
        }

        public int getMinFps() {
            return minFps;
        }

        public void setMinFps(int minFps) {
            this.minFps = minFps;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public int getGop() {
            return gop;
        }

        public void setGop(int gop) {
            this.gop = gop;
        }

        public int getResolutionLevel() {
            return resolutionLevel;
        }

        public void setResolutionLevel(int resolutionLevel) {
            this.resolutionLevel = resolutionLevel;
        }

        public int getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(int videoQuality) {
            this.videoQuality = videoQuality;
        }

		public int getMaxDelay() {
			return maxDelay;
		}

		public void setMaxDelay(int maxDelay) {
			this.maxDelay = maxDelay;
		}

		public int getMinDelay() {
			return minDelay;
		}

		public void setMinDelay(int minDelay) {
			this.minDelay = minDelay;
		}

		@Override
        public boolean equals(Object obj) {
            // Eight fields are compared; minFps, maxDelay and minDelay are not. Two profiles that
            // differ only in minFps (15 vs 10) therefore compare equal.
            if(obj instanceof VideoLevel){
                VideoLevel videoLevel = (VideoLevel)obj;
                if(videoLevel.encodeType == this.encodeType
                        && videoLevel.width == this.width
                        && videoLevel.height == this.height
                        && videoLevel.maxFps == this.maxFps
                        && videoLevel.gop == this.gop
                        && videoLevel.videoQuality == this.videoQuality
                        && videoLevel.resolutionLevel == this.resolutionLevel
                        && videoLevel.bitrate == this.bitrate)
                return true;
            }
            return false;
        }

		@Override
		public int hashCode() {
			return super.hashCode();
		}

		@Override
        public String toString() {
            // Lists all eleven fields, including those equals ignores, so two equal profiles can
            // print differently.
            return String.format("encodetype: %d, width: %d, height: %d, maxfps: %d, minfps: %d, bitrate: %d, gop: %d, " +
                    "resolutionLevel: %d, videoQuality: %d, maxDelay: %d, minDelay: %d", this.encodeType, this.width, this.height, this.maxFps, this.minFps, this.bitrate,
                            this.gop, this.resolutionLevel, this.videoQuality, this.maxDelay, this.minDelay);
        }
    }

    /**
     * Address set for one remote peer. Both parse paths create it, fill whatever the reply
     * provides, then call checkIsComplete.
     */
    public static class WebrtcRemoteList {
		public String remoteWsIp; // webrtc-p2p模式下，远端的IP地址
		public String remoteUdpIp;
		public String remoteTcpIp;
		/**
		 * Ports default to 0, which checkControlInfoIsValid treats as absent.
		 */
		public int remoteTcpPort = 0; // 进行TCP通讯控端的端口
		public int remoteWsPort = 0;
		public int remoteUdpPort = 0;
		public boolean isComplete;

		/**
		 * Recomputes isComplete from the current fields on every call and overwrites the stored
		 * flag, so it has to run after all addresses are set. Both parse paths call it as the last
		 * step for each entry.
		 */
		public boolean checkIsComplete() {
			isComplete = false;
			if ((!TextUtils.isEmpty(remoteWsIp) && !TextUtils.isEmpty(remoteUdpIp) && remoteWsPort > 0 && remoteTcpPort > 0) ||
					(!TextUtils.isEmpty(remoteTcpIp) && remoteUdpPort > 0)) {
				isComplete = true;
			}
			return isComplete;
		}

		@Override
		public String toString() {
			return "WebrtcRemoteList{" +
					"remoteWsIp='" + remoteWsIp + '\'' +
					", remoteUdpIp='" + remoteUdpIp + '\'' +
					", remoteTcpIp='" + remoteTcpIp + '\'' +
					", remoteTcpPort=" + remoteTcpPort +
					", remoteWsPort=" + remoteWsPort +
					", remoteUdpPort=" + remoteUdpPort +
					", isComplete=" + isComplete +
					'}';
		}
	}

    /**
     * Matches the ratio text case-insensitively but with exact spacing: "480 x 864" maps to 2,
     * while "480X864", null or an unlisted size falls back to 3.
     */
    private static int getResolutionLevelType(String value){

		int level = 3;
    	if((TextUtils.isEmpty(value))){
    		return level;
    	}else {
    		if(("720 X 1280").equalsIgnoreCase(value)){
				level = 1;
			}else if(("480 X 864").equalsIgnoreCase(value)){
				level = 2;
			}else if(("368 X 656").equalsIgnoreCase(value)){
				level = 3;
			}else if(("288 X 512").equalsIgnoreCase(value)){
				level = 4;
    		}
		}
		return level;
	}
    /**
     * Returns null when the text is not valid JSON, when "padCode" is missing or empty, or when no
     * TCP control endpoint is found. Other missing required keys do not return null; they end in
     * the catch below with resultCode -1, so callers must check both null and getResultCode().
     */
    public static SWPlayInfo parse(String result)
	{
		JSONObject obj = null;
		String padCode = null;
		try
		{
			obj = new JSONObject(result);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		if(obj == null){
            return null;
        }

        // The presence of "code" alone picks the saas path; none of the reading below runs for it.
        if(obj.has("code")){ //saas
			return parseSaasData(result);
		} else {
			SWPlayInfo info = new SWPlayInfo();

			info.resultCode = 0;
			try
			{
				// getString throws when the key is absent; the catch leaves padCode null, and the
				// emptiness check that follows then returns null.
				padCode = obj.getString("padCode");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			String resolutionValue = null;
			if(!TextUtils.isEmpty(padCode)){
                info.padCode = padCode;
            }else {
                return null;
            }

            if(obj.has("resolutionRatio")){ //设置云端提供的分辨率
                try {
                    resolutionValue = obj.getString("resolutionRatio");
                    if(!TextUtils.isEmpty(resolutionValue)){
						// The separator is " X " with spaces, so "720x1280" yields one element and
						// width and height keep 720 and 1280.
						String[] values = resolutionValue.split(" X ");
						if(values != null && values.length == 2 ){
							info.width = Integer.valueOf(values[0]).intValue();
							info.height = Integer.valueOf(values[1]).intValue();
						}
					}
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

			try
			{
				JSONObject result_info = null;
				// Session data may sit under "resultInfo" or directly at the top level; later keys
				// such as "gameVideoQuality" and "maxFPS" are always read from the top-level
				// object either way.
				if(obj.has("resultInfo")){
					result_info = obj.getJSONObject("resultInfo");
				}else {
					result_info = obj;
				}
				// Required: a missing sessionId throws and lands in the final catch, leaving the
				// object with only padCode and resolution set.
				info.sessionId = result_info.getString("sessionId");

				if(result_info.has("userId")){
					info.userId = result_info.getInt("userId");
				}else {
					info.userId = -1;//未登录用户
				}

				// Required as well. Only the first group and its first control entry are used,
				// e.g. two groups with three entries each still yield one controlIp/controlPort
				// pair.
				JSONArray controlList = result_info.getJSONArray("controlList");
				if(controlList != null && controlList.length() >0){
					JSONObject withinControlList = controlList.getJSONObject(0);
					JSONArray controlInfoList = withinControlList.getJSONArray("controlInfoList");
					if(controlInfoList != null && controlInfoList.length() > 0){
						JSONObject controlInfo = controlInfoList.getJSONObject(0);
						info.controlIp = controlInfo.getString("controlIp");
						info.controlPort = controlInfo.getInt("controlPort");
                        if(controlInfo.has("traceServer")){
                            info.traceServer = controlInfo.getString("traceServer");
                        }
					}
				}
				if (result_info.has("webRtcControlList")) { // webrtc 模式
					JSONArray webRtcControlList = result_info.getJSONArray("webRtcControlList");
					if(webRtcControlList != null && webRtcControlList.length() > 0){
						JSONObject withinWebRtcControlList = webRtcControlList.getJSONObject(0);
						// Inside this branch "webRtcControlInfoList" is required, and a missing
						// key throws to the final catch, while the gateway object below is
						// optional.
						JSONArray webRtcControlInfoList = withinWebRtcControlList.getJSONArray("webRtcControlInfoList");
						if(webRtcControlInfoList != null && webRtcControlInfoList.length() > 0){
							JSONObject controlInfo = webRtcControlInfoList.getJSONObject(0);
							info.webRtcControlIp = controlInfo.getString("controlIp");
							info.webRtcControlPort = controlInfo.getInt("controlPort");
							if(controlInfo.has("traceServer")){
								info.webRtcTraceServer = controlInfo.getString("traceServer");
							}
						}
                        // optJSONObject gives null when "gateway" is missing, so the gateway
                        // fields then keep their defaults.
                        JSONObject gatewayInfo = webRtcControlList.getJSONObject(0).optJSONObject("gateway");
                        if (gatewayInfo != null) {
                            info.webRtcGatewayIp = gatewayInfo.getString("gatewayIp");
                            info.webRtcGatewayPort = gatewayInfo.getInt("gatewayPort");
                        }
					}
				}
				if (result_info.has("controlTactics")) {
					info.controlTactics = result_info.getString("controlTactics");
				}
				if (result_info.has("merchantInfo")) {
					JSONObject merchantInfo = result_info.getJSONObject("merchantInfo");
					if (merchantInfo != null && merchantInfo.has("appkey")) {
						// Writes the app key into the shared AppKeyManager as a side effect of
						// parsing, before it is known whether the rest of the reply is usable.
						AppKeyManager.setAppKey(merchantInfo.getString("appkey"));
                   	 }
				}
				if (result_info.has("webRtcMode")) {
					info.webrtcMode = result_info.getString("webRtcMode");
				}
				if (result_info.has("remoteList")) {
					JSONArray remoteList = result_info.getJSONArray("remoteList");
					if(remoteList != null && remoteList.length() > 0){
						int length = remoteList.length();
						// One slot per reply entry, in order. Keys absent from an entry leave null
						// strings and 0 ports, which checkIsComplete and checkControlInfoIsValid
						// then treat as missing.
						WebrtcRemoteList[] webrtcRemoteList = new WebrtcRemoteList[length];
						for (int i = 0; i < length; i++) {
							WebrtcRemoteList withinRemoteList = new WebrtcRemoteList();
							JSONObject data = remoteList.getJSONObject(i);
							if(data != null){
								if (data.has("remoteWsIp")) {
									withinRemoteList.remoteWsIp = data.getString("remoteWsIp");
								}
								if (data.has("remoteUdpIp")) {
									withinRemoteList.remoteUdpIp = data.getString("remoteUdpIp");
								}
								if (data.has("remoteTcpIp")) {
									withinRemoteList.remoteTcpIp = data.getString("remoteTcpIp");
								}
								if (data.has("remoteTcpPort")) {
									withinRemoteList.remoteTcpPort = data.getInt("remoteTcpPort");
								}
								if (data.has("remoteWsPort")) {
									withinRemoteList.remoteWsPort = data.getInt("remoteWsPort");
								}
								if (data.has("remoteUdpPort")) {
									withinRemoteList.remoteUdpPort = data.getInt("remoteUdpPort");
								}
								withinRemoteList.checkIsComplete();
							}
							webrtcRemoteList[i] = withinRemoteList;
						}
						info.webrtcRemoteLists = webrtcRemoteList;
					}
				}
				// Every direct-JSON reply needs a TCP control endpoint; without one parse returns
				// null, even if WebRTC endpoints were already read above.
				if(TextUtils.isEmpty(info.controlIp) || (info.controlPort <= 0)){
					return null;
				}

				if(obj.has("gameVideoQuality")){
					info.videoQuality = obj.getInt("gameVideoQuality");
				}

				if(obj.has("gameTrialTime")){
					try {
						Integer.parseInt(obj.getString("gameTrialTime"));
					}catch (Exception e){

					}
					// Runs whenever the key exists, whatever its text, so a trial time of "300"
					// and one of "abc" both give playOnLineTime 0.
					info.playOnLineTime = 0;
				}

				if(obj.has("gameDownloadUrl")){
					info.gameDownloadUrl = obj.getString("gameDownloadUrl");
				}

				// Absent keys use 30 fps here instead of the field's starting value of 20.
				if(obj.has("maxFPS")){
					info.maxFPS = obj.getInt("maxFPS");
				}else {
					info.maxFPS = 30;  //设置默认参数
				}

				if(obj.has("minFPS")){
					info.minFPS = obj.getInt("minFPS");
				}else {
					info.minFPS = 15;
				}

				if(obj.has("bitrate")){
					info.bitrate = obj.getInt("bitrate");
				}else {
					// 4 * 1024 = 4096, the same figure used for the "high" level when levels are
					// generated.
					info.bitrate = 4*1024;
				}

				// The level derived from the ratio is replaced right after by videoQuality, so
				// resolutionLevel ends as gameVideoQuality or, without that key, 1.
				if(obj.has("resolutionRatio")){
					info.resolutionLevel = getResolutionLevelType(obj.getString("resolutionRatio"));
				}else {
					info.resolutionLevel = 1;
				}

				//按照videoquality设置分辨率等级
				info.resolutionLevel = info.videoQuality;
				Log.d(TAG, "info.resolutionLevel : " + info.resolutionLevel );

				if(obj.has("encodeType")){
					info.encodeType = obj.getInt("encodeType");
				}else {
					info.encodeType = 2;
				}
				if(obj.has("GOP")){
					info.gop = obj.getInt("GOP");
				}else{
					info.gop = 45;
				}
				if(obj.has("isAudio")){
					info.playAudio = obj.getInt("isAudio");
				}else{
					info.playAudio = 1;
				}
				// Profiles are built only when this switch allows it; otherwise videoLevels stays
				// null.
				if (CommonUtils.isAllowDefaultVideoLevels()) {
					if (obj.has("appConfigList")) {
						JSONArray appConfigList = obj.getJSONArray("appConfigList");
						if (appConfigList != null && appConfigList.length() > 0) {
							int appConList = appConfigList.length();
							// At least three slots so that indexes 0 to 2 exist. Example: 2
							// entries give 3 slots, and 5 entries give 5 slots, of which only 0 to
							// 2 can be filled by level name.
							info.videoLevels = new VideoLevel[Math.max(appConList, 3)];
							int i = 0;
							while (i < info.videoLevels.length) {
								info.videoLevels[0] = null;
								i++;
							}
							for (int k = 0; k < appConList; k++) {
								// Each entry needs encodeType, width, height, maxFPS, minFPS,
								// bitrate, GOP and level; a missing one throws, ending the whole
								// parse with resultCode -1 and a partly filled array.
								JSONObject conList = appConfigList.getJSONObject(k);
								VideoLevel videoLevel = new VideoLevel();
								videoLevel.encodeType = conList.getInt("encodeType");
								videoLevel.width = conList.getInt("width");
								videoLevel.height = conList.getInt("height");
								videoLevel.maxFps = conList.getInt("maxFPS");
								videoLevel.minFps = conList.getInt("minFPS");
								videoLevel.bitrate = conList.getInt("bitrate");
								videoLevel.gop = conList.getInt("GOP");
								String level = conList.getString("level");

								if (level != null) {
									// Level names are trimmed and matched exactly, so "High" or
									// "mid" matches none of the three and the profile is not
									// stored.
									if ("high".equals(level.trim())) {
										videoLevel.resolutionLevel = 0;
										videoLevel.videoQuality = 1;
										// Slots 0, 1 and 2 are fixed by level name, so an
										// appConfigList with fewer than three entries leaves null
										// slots, and one with a repeated level keeps only the last
										// entry for that slot. The array always has at least
										// three slots, so each level name has its own slot.
										info.videoLevels[0] = videoLevel;
									} else if ("medium".equals(level.trim())) {
										videoLevel.resolutionLevel = 1;
										videoLevel.videoQuality = 2;
										info.videoLevels[1] = videoLevel;
									} else if ("low".equals(level.trim())) {
										videoLevel.resolutionLevel = 2;
										videoLevel.videoQuality = 3;
										info.videoLevels[2] = videoLevel;
									}
								}
								videoLevel.resolutionLevel = 0;
							}
						}
					} else {
						// Without appConfigList, three profiles are built from the top-level
						// settings. They differ only in bitrate (4096, 2048, 1024) and in level
						// and quality (0/1, 1/2, 2/3).
						for (int m = 0; m < 3; m++) {
							VideoLevel videoLevel = new VideoLevel();
							videoLevel.encodeType = info.encodeType;
							videoLevel.width = info.width;
							videoLevel.height = info.height;
							videoLevel.maxFps = info.maxFPS;
							videoLevel.minFps = info.minFPS;
							videoLevel.gop = info.gop;
							switch (m) {
								case 0:
									videoLevel.resolutionLevel = 0;
									videoLevel.bitrate = 4 * 1024;
									videoLevel.videoQuality = 1;
									break;
								case 1:
									videoLevel.resolutionLevel = 1;
									videoLevel.bitrate = 2 * 1024;
									videoLevel.videoQuality = 2;
									break;
								case 2:
									videoLevel.resolutionLevel = 2;
									videoLevel.bitrate = 1 * 1024;
									videoLevel.videoQuality = 3;
									break;
								default:
									break;
							}
							// The array is created on the first pass only, so all three profiles
							// land in the same three-slot array.
							if (info.videoLevels == null) {
								info.videoLevels = new VideoLevel[3];
							}
							info.videoLevels[m] = videoLevel;
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				info.resultCode = -1;
				info.errorInfo = e.toString();
			}
			return info;
		}
	}


	/**
	 * Returns null only when PlayInfoResponse.parse returns null. Encoder fields are never read
	 * here, so a saas result keeps the field defaults (maxFPS 20, bitrate 1024, encodeType 1) and
	 * a null videoLevels.
	 */
	private static SWPlayInfo parseSaasData(String result) {
		SWPlayInfo info = null;
		PlayInfoResponse response = PlayInfoResponse.parse(result);
		if (response != null) {
			info = new SWPlayInfo();
			info.setPadCode(response.getPadCode());
			info.setSessionId(response.getSessionId());
			info.setPackageName(response.getPackageName());
			// As in the direct path, only the first control group and its first entry are used;
			// when either list is empty, controlIp stays empty and controlPort stays 0, and no
			// null is returned for it.
			if ((response.getControlList().size()>0)&&(response.getControlList().get(0).getControlInfoList().size()>0)){
				info.setControlIp(response.getControlList().get(0).getControlInfoList().get(0).getIp());
				info.setControlPort(response.getControlList().get(0).getControlInfoList().get(0).getPort());
			}
			if (response.getWebRtcControlList().size()>0){
				if(response.getWebRtcControlList().get(0).getControlInfoList().size()>0){
					info.setWebRtcControlIp(response.getWebRtcControlList().get(0).getControlInfoList().get(0).getIp());
					info.setWebRtcControlPort(response.getWebRtcControlList().get(0).getControlInfoList().get(0).getPort());
				}
				// The gateway is checked for null separately from the control entries, so a reply
				// can fill the gateway pair without a WebRTC control pair or the reverse.
				if(response.getWebRtcControlList().get(0).getGateway()!=null){
					info.setWebRtcGatewayIp(response.getWebRtcControlList().get(0).getGateway().getGatewayIp());
					info.setWebRtcGatewayPort(response.getWebRtcControlList().get(0).getGateway().getGatewayPort());
				}
			}
			info.webrtcMode = response.getWebRtcMode();
			int length = 0;
			// A null remote list is handled as length 0, leaving webrtcRemoteLists null.
			if (response.getRemoteList()!= null){
				length = response.getRemoteList().size();
			}
			if(length > 0) {
				WebrtcRemoteList[] webrtcRemoteList = new WebrtcRemoteList[length];
				for (int i = 0; i < length; i++) {
					RemoteListItem data = response.getRemoteList().get(i);
					// Null items are skipped but keep their index, so the array can hold null
					// slots; checkControlInfoIsValid tolerates a null first slot by returning
					// false.
					if (data != null) {
						WebrtcRemoteList withinRemoteList = new WebrtcRemoteList();
						withinRemoteList.remoteWsIp = data.getRemoteWsIp();
						withinRemoteList.remoteWsPort = data.getRemoteWsPort();
						withinRemoteList.remoteUdpIp = data.getRemoteUdpIp();
						withinRemoteList.remoteUdpPort = data.getRemoteUdpPort();
						withinRemoteList.remoteTcpIp = data.getRemoteTcpIp();
						withinRemoteList.remoteTcpPort = data.getRemoteTcpPort();
						withinRemoteList.checkIsComplete();
						webrtcRemoteList[i] = withinRemoteList;
					}
				}
				info.webrtcRemoteLists = webrtcRemoteList;
			}
			info.setStreamModeList(response.getStreamModeList());
			// Set last, so every saas object that is returned reports success even when the
			// control fields were left empty.
			info.setResultCode(0);
		}
		return info;
	}


	/**
	 * The getters and setters below read and write fields directly without checks; a setter can
	 * store values such as port 0 or an empty IP that checkControlInfoIsValid later rejects.
	 */
	public int getBitrate()
	{
		return this.bitrate;
	}

	public String getControlIp()
	{
		return this.controlIp;
	}

	public int getControlPort()
	{
		return this.controlPort;
	}

	public int getEncodeType()
	{
		return this.encodeType;
	}

	public String getErrorInfo()
	{
		return this.errorInfo;
	}

	public String getGameDownloadUrl()
	{
		return this.gameDownloadUrl;
	}

	public int getGop()
	{
		return this.gop;
	}

	public int getHeight()
	{
		return this.height;
	}

	public int getMaxFPS()
	{
		return this.maxFPS;
	}

	public int getMinFPS()
	{
		return this.minFPS;
	}

	public String getPadCode()
	{
		return this.padCode;
	}

	public int getPlayAudio()
	{
		return this.playAudio;
	}

	public long getPlayOnLineTime()
	{
		return this.playOnLineTime;
	}

	public int getResolutionLevel()
	{
		return this.resolutionLevel;
	}

	/**
	 * 0 means every field was read; -1 means an exception stopped the direct-JSON read partway,
	 * with the reason in getErrorInfo().
	 */
	public int getResultCode()
	{
		return this.resultCode;
	}

	public String getSessionId()
	{
		return this.sessionId;
	}

	public int getUserId()
	{
		return this.userId;
	}

    public int getVideoQuality()
	{
		return this.videoQuality;
	}

    /**
     * Returns the stored array itself, so writes into it change this object's profiles.
     */
    public VideoLevel[] getVideoLevels()
	{
		return this.videoLevels;
	}

	public int getWidth()
	{
		return this.width;
	}

    public String getTraceServer() {
        return traceServer;
    }

	public String getWebRtcControlIp() {
		return webRtcControlIp;
	}

	public int getWebRtcControlPort() {
		return webRtcControlPort;
	}

	public String getWebRtcTraceServer() {
		return webRtcTraceServer;
	}

	public String getWebRtcGatewayIp() {
		return webRtcGatewayIp;
	}

	public int getWebRtcGatewayPort() {
		return webRtcGatewayPort;
	}

	/**
	 * Null unless the reply carried "webRtcMode"; checkControlInfoIsValid("...") with this value
	 * returns false for null.
	 */
	public String getWebrtcMode() {
		return webrtcMode;
	}

	/**
	 * Holds {"1", "2", "4"} unless parseSaasData or a caller replaced it.
	 */
	public String[] getStreamModeList() {
		return streamModeList;
	}

	/**
	 * May be null, or contain null slots after a saas parse.
	 */
	public WebrtcRemoteList[] getWebrtcRemoteLists() {
		return webrtcRemoteLists;
	}

	public String getControlTactics() {
		return controlTactics;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setBitrate(int bitrate)
	{
		this.bitrate = bitrate;
	}

	public void setControlIp(String controlIp)
	{
		this.controlIp = controlIp;
	}

	public void setControlPort(int controlPort)
	{
		this.controlPort = controlPort;
	}

	public void setEncodeType(int encodeType)
	{
		this.encodeType = encodeType;
	}

	public void setErrorInfo(String errorInfo)
	{
		this.errorInfo = errorInfo;
	}

	public void setGameDownloadUrl(String gameDownloadUrl)
	{
		this.gameDownloadUrl = gameDownloadUrl;
	}

	public void setGop(int gop)
	{
		this.gop = gop;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setMaxFPS(int maxFPS)
	{
		this.maxFPS = maxFPS;
	}

	public void setMinFPS(int minFPS)
	{
		this.minFPS = minFPS;
	}

	public void setPadCode(String padCode)
	{
		this.padCode = padCode;
	}

	public void setPlayAudio(int playAudio)
	{
		this.playAudio = playAudio;
	}

	public void setPlayOnLineTime(long playOnLineTime)
	{
		this.playOnLineTime = playOnLineTime;
	}

	public void setResolutionLevel(int resolutionLevel)
	{
		this.resolutionLevel = resolutionLevel;
	}

	public void setResultCode(int resultCode)
	{
		this.resultCode = resultCode;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

    public void setUserId(int userId)
	{
		this.userId = userId;
	}

    public void setVideoQuality(int videoQuality)
	{
		this.videoQuality = videoQuality;
	}

    public void setVideoLevels(VideoLevel[] videoLevels)
	{
		this.videoLevels = videoLevels;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

    /**
     * Stores into traceServer, the TCP control trace address, not the WebRTC one.
     */
    public void setTraceServer(String pathCtrlServer) {
        this.traceServer = pathCtrlServer;
    }

	public void setWebRtcControlIp(String webRtcControlIp) {
		this.webRtcControlIp = webRtcControlIp;
	}

	public void setWebRtcControlPort(int webRtcControlPort) {
		this.webRtcControlPort = webRtcControlPort;
	}

	public void setWebRtcTraceServer(String webRtcTraceServer) {
		this.webRtcTraceServer = webRtcTraceServer;
	}

	public void setWebRtcGatewayIp(String webRtcGatewayIp) {
		this.webRtcGatewayIp = webRtcGatewayIp;
	}

	public void setWebRtcGatewayPort(int webRtcGatewayPort) {
		this.webRtcGatewayPort = webRtcGatewayPort;
	}

	public void setWebrtcMode(String webrtcMode) {
		this.webrtcMode = webrtcMode;
	}

	/**
	 * Accepts null, and toString then prints "null" for the list.
	 */
	public void setStreamModeList(String[] streamModeList) {
		this.streamModeList = streamModeList;
	}

	public void setWebrtcRemoteLists(WebrtcRemoteList[] webrtcRemoteLists) {
		this.webrtcRemoteLists = webrtcRemoteLists;
	}

	public void setControlTactics(String controlTactics) {
		this.controlTactics = controlTactics;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Arrays are printed through Arrays.toString, which calls the nested toString of each
	 * VideoLevel and WebrtcRemoteList and prints null slots as "null".
	 */
	@Override
	public String toString() {
		return "SWPlayInfo{" +
				"padCode='" + padCode + '\'' +
				", controlIp='" + controlIp + '\'' +
				", controlPort=" + controlPort +
				", userId=" + userId +
				", videoQuality=" + videoQuality +
				", playOnLineTime=" + playOnLineTime +
				", maxFPS=" + maxFPS +
				", minFPS=" + minFPS +
				", bitrate=" + bitrate +
				", resolutionLevel=" + resolutionLevel +
				", encodeType=" + encodeType +
				", gop=" + gop +
				", playAudio=" + playAudio +
				", gameDownloadUrl='" + gameDownloadUrl + '\'' +
				", traceServer='" + traceServer + '\'' +
				", resultCode=" + resultCode +
				", errorInfo='" + errorInfo + '\'' +
				", width=" + width +
				", height=" + height +
				", videoLevels=" + Arrays.toString(videoLevels) +
				", webRtcControlIp='" + webRtcControlIp + '\'' +
				", webRtcControlPort=" + webRtcControlPort +
				", webRtcTraceServer='" + webRtcTraceServer + '\'' +
				", webRtcGatewayIp='" + webRtcGatewayIp + '\'' +
				", webRtcGatewayPort=" + webRtcGatewayPort +
				", webrtcMode='" + webrtcMode + '\'' +
				", streamModeList=" + Arrays.toString(streamModeList) +
				", webrtcRemoteLists=" + Arrays.toString(webrtcRemoteLists) +
				", controlTactics='" + controlTactics + '\'' +
				", packageName='" + packageName + '\'' +
				'}';
	}
}
