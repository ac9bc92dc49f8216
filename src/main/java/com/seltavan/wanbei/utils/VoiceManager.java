/*
 * Drives a voice assistant through static state that all of its methods share. startListening
 * stores the caller's context and Handler, stops music and speech, creates and configures a
 * SpeechRecognizer, and shows a RecognizerDialog. Partial results arrive through
 * RecognizerCallback into recognizeResult, which joins them by their sn key, posts the text and
 * calls understand. UnderstanderCallback returns the semantic JSON to handleSemanticJson, which
 * launches an app, speaks an answer, plays local music or reads out the weather. Those paths end
 * in reply, which posts the text and speaks it through speak with a newly created synthesizer.
 */
package com.seltavan.wanbei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.seltavan.wanbei.R;
import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.entity.AnswerEntity;
import com.seltavan.wanbei.entity.DateEntity;
import com.seltavan.wanbei.entity.LocationEntity;
import com.seltavan.wanbei.entity.MusicEntity;
import com.seltavan.wanbei.entity.SemanticEntity;
import com.seltavan.wanbei.entity.SlotsEntity;
import com.seltavan.wanbei.entity.WeatherEntity;
import com.seltavan.wanbei.service.MusicService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceManager {
    /**
     * Kept across startListening calls while the same context is passed, and shown again on each
     * call.
     */
    private static RecognizerDialog         recognizerDialog;
    private static SpeechSynthesizer        synthesizer;
    private static TextUnderstander         understander;
    private static SpeechRecognizer         recognizer;
    /**
     * Only startListening sets this field. understand, reply and the failure-message lookups all
     * read it, so they depend on startListening having run first.
     */
    private static Context                  context;
    
    /**
     * This one listener is also passed when speak creates a synthesizer, so synthesizer init codes
     * are logged under the SpeechRecognizer message.
     */
    private static InitListener             recognizerInitListener     = new RecognizerInitListener();
    private static SynthesizerListener      synthesizerListener        = new SynthesizerCallback();
    private static InitListener             understanderInitListener   = new UnderstanderInitListener();
    private static TextUnderstanderListener understanderListener       = new UnderstanderCallback();
    private static RecognizerDialogListener recognizerDialogListener   = new RecognizerCallback();
    
    /**
     * Maps each partial result's sn to its text in insertion order. A put on an existing sn
     * replaces the text but keeps its position. The map is cleared at every startListening.
     */
    private static HashMap 					results         = new LinkedHashMap();
    /**
     * Receives what 1 with the recognized text and what 0 with the reply text, each delayed by
     * 1000 ms. When this is null, no messages are sent, but reply still speaks.
     */
    private static Handler resultHandler;
    
    
    /**
     * Dispatches on the service and operation fields of the understanding JSON. Any exception that
     * escapes to here falls into the catch, which speaks the semantic_understanding_fail string.
     */
    static void handleSemanticJson (String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            
            // optInt returns 0 when rc is missing, so a response without rc is treated as success.
            int rc = jsonObj.optInt("rc");
            if (rc != 0) {
                reply(context
                        .getResources()
                        .getString(R.string.semantic_understanding_fail));
                return;
            }
            
            String operation = jsonObj.optString("operation");
            String service = jsonObj.optString("service");
            String answerText = jsonObj.optString("answer");
            // For an object value, optString returns its JSON text, which Gson then parses into
            // the entity. An absent key gives an empty string and leaves the entity null.
            String semantic = jsonObj.optString("semantic");
            
            AnswerEntity answerEntity = null;
            if (!TextUtils.isEmpty(answerText)) {
                answerEntity = new Gson().fromJson(answerText, AnswerEntity.class);
            }
            
            SemanticEntity semanticEntity = null;
            if (!TextUtils.isEmpty(semantic)) {
                semanticEntity = new Gson().fromJson(semantic, SemanticEntity.class);
            }
            
            // The order of checks matters. Once app launch is ruled out, ANSWER is matched for any
            // service, so it takes precedence over the music and weather checks.
            if ("app".equals(service) && "LAUNCH".equals(operation)) {
                launchApp(semanticEntity);
            }
            else if ("ANSWER".equals(operation)) {
                // If the answer field was absent, answerEntity is still null here, and the
                // resulting exception lands in the catch below, giving the failure reply.
                reply(answerEntity.getText());
            }
            else if ("music".equals(service) && "PLAY".equals(operation)) {
                handleMusicIntent(semanticEntity);
            }
            else if ("weather".equals(service) && "QUERY".equals(operation)) {
                // The daily forecasts come from data.result. A missing data object throws and also
                // ends in the failure reply.
                JSONObject data = jsonObj.optJSONObject("data");
                JSONArray calResults = data.optJSONArray("result");
                queryWeather(semanticEntity, calResults);
            }
            else {
                reply(context
                        .getResources()
                        .getString(R.string.semantic_understanding_fail));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            reply(context
                    .getResources()
                    .getString(R.string.semantic_understanding_fail));
        }
    }
    
    
    /**
     * Returns the first forecast whose date string equals date exactly, or null when none matches.
     * A null list or null date is caught and also yields null.
     */
    private static WeatherEntity findWeatherByDate (String date,
            List<WeatherEntity> weathers) {
        try {
            for (WeatherEntity weather : weathers) {
                if (date.equals(weather.getDate())) {
                    return weather;
                }
            }
        }
        catch (Exception e) {
        }
        
        return null;
    }
    
    
    /**
     * Looks up element type of the ttsPrompts array. An index outside the array is caught, and the
     * empty string is returned. configureSynthesizer uses the result as the voice name.
     */
    public static String getPromptText (int type) {
        String prompt = "";
        try {
            prompt = YCYApp.getInstance()
                    .getResources()
                    .getStringArray(R.array.ttsPrompts)[type];
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return prompt;
    }
    
    
    /**
     * Same lookup against the voice_types array, returning an empty string for an index outside
     * it.
     */
    public static String getOptionText (int index) {
        String text = "";
        try {
            text = YCYApp.getInstance()
                    .getResources()
                    .getStringArray(R.array.voice_types)[index];
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return text;
    }
    
    
    static void handleRecognizerResult (RecognizerResult results) {
        recognizeResult(results);
    }
    
    
    /**
     * Creates and configures a new synthesizer on each call and stores it, so stopSpeaking and
     * releaseSynthesizer act on the most recent one.
     */
    public static void speak (Context context, String text) {
        synthesizer = SpeechSynthesizer.createSynthesizer(context,
                recognizerInitListener);
        configureSynthesizer();
        
        int code = synthesizer.startSpeaking(text, synthesizerListener);
        // ERROR_COMPONENT_NOT_INSTALLED is not logged; every other non-success code is.
        if (code != ErrorCode.SUCCESS
                && code != ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
            LogUtils.d("语音合成失败,错误码: " + code);
        }
    }
    
    
    /**
     * Acts only on the synthesizer from the latest speak call, and does nothing if speak has never
     * been called.
     */
    public static void releaseSynthesizer () {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
        }
    }
    
    
    public static void stopSpeaking () {
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }
    
    
    public static void startListening (Context context, Handler handler) {
        // A dialog made for another activity is not shown in this one.
        if (context != VoiceManager.context) {
            recognizerDialog = null;
        }
        VoiceManager.context = context;
        VoiceManager.resultHandler = handler;
        
        // Music and any ongoing speech are stopped before the dialog opens and starts recording.
        stopMusic();
        
        stopSpeaking();
        
        // The dialog is created once for each activity and reused; any earlier showing is dismissed first.
        if (recognizerDialog != null) {
            recognizerDialog.dismiss();
        }
        
        // Assigned before configureRecognizer runs, because that method writes its parameters to
        // this field.
        recognizer = SpeechRecognizer.createRecognizer(context,
                recognizerInitListener);
        
       // Clearing drops the fragments of the previous session so they are not prefixed to the new
       // text.
       results.clear();
        
        configureRecognizer();
        
        if (recognizerDialog == null) {
            recognizerDialog = new RecognizerDialog(context,
                    recognizerInitListener);
        }
        
        // The listener is set on every showing, including when the dialog is reused.
        recognizerDialog.setListener(recognizerDialogListener);
        recognizerDialog.show();
    }
    
    
    /**
     * Turns one partial result into text and recombines it with the earlier ones. Each entry of ws
     * holds candidates in cw, and only the first candidate's w is taken. For example, ws
     * [{cw:[{w:"打开"}]},{cw:[{w:"微信"}]}] gives "打开微信".
     */
    private static void recognizeResult (RecognizerResult results) {
        try {
           
            StringBuffer resultBuffer = new StringBuffer();
            
            JSONTokener tokener = new JSONTokener(results.getResultString());
            JSONObject joResult = new JSONObject(tokener);
            
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i)
                        .getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                resultBuffer.append(obj.getString("w"));
            }
            
            // The fragment is stored under the result's sn, so a later result with the same sn
            // overwrites it rather than being appended.
            String sn =  new JSONObject(results.getResultString()).optString("sn");
           VoiceManager.results.put(sn, resultBuffer.toString());
            
            resultBuffer = new StringBuffer();
            // All stored fragments are joined in insertion order, so each call yields the full
            // text so far. For example, sn "1" with "播放" and sn "2" with "音乐" give "播放音乐".
            Set<?> keys = VoiceManager.results.keySet();
            for (Object key : keys) {
                resultBuffer.append(VoiceManager.results.get(key.toString()));
            }
            
            final String recognizedText = resultBuffer.toString();
            LogUtils.d("识别结果 = " + recognizedText);
            
            // The accumulated text goes to the handler as what 1, one second later.
            if (resultHandler != null) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = recognizedText;
                resultHandler.sendMessageDelayed(message, 1000);
            }
            
            // Each partial result triggers a new understanding request for the whole accumulated
            // text.
            understand(recognizedText);
            
        }
        catch (JSONException e) {
            // A missing ws, cw or w key throws a JSONException, which is only printed; nothing is
            // posted or understood for that result.
            e.printStackTrace();
        }
    }
    
    
    /**
     * Searches the local music list for the requested song. Without an artist, a case-insensitive
     * exact title match plays at once; with an artist, both title and artist must match exactly.
     * Titles that merely contain the song name are remembered as a fallback, with the last one
     * seen winning.
     */
    private static void handleMusicIntent (SemanticEntity entity) {
        SlotsEntity slotsEntity = entity.getSlotsEntity();
        String artist = slotsEntity.getArtist();
        String song = slotsEntity.getSong();
        
        List<MusicEntity> musicEntities = AppUtils
                .getLocalMusicList();
        
        String speak = "没有找到歌曲:" + song;
        MusicEntity targetEntity = null;
        for (MusicEntity musicEntity : musicEntities) {
            if (TextUtils.isEmpty(artist)) {
                if (musicEntity.getTitle().equalsIgnoreCase(
                        song)) {
                    playMusic(musicEntity);
                    speak = "正在播放歌曲:" + musicEntity.getTitle();
                    break;
                }
                
                if (musicEntity.getTitle().contains(song)) {
                    targetEntity = musicEntity;
                }
                
                continue;
            }
            
            if (musicEntity.getTitle().equalsIgnoreCase(
                    song)
                    && musicEntity.getArtist()
                            .equalsIgnoreCase(artist)) {
                playMusic(musicEntity);
                speak = "正在播放歌曲:" + musicEntity.getTitle();
                break;
            }
            
            if (musicEntity.getTitle().contains(song)) {
                targetEntity = musicEntity;
            }
        }
        
        // The fallback plays only when no exact match changed speak. For song "晴天" with only the
        // title "晴天(live)", that title plays; if "晴天" is also present, it plays instead and the
        // loop stops.
        if (speak.equalsIgnoreCase("没有找到歌曲:" + song)
                && targetEntity != null) {
            playMusic(targetEntity);
            speak = "正在播放歌曲:" + targetEntity.getTitle();
        }
        reply(speak);
    }
    
    
    /**
     * Parses each entry of calResults into a WeatherEntity, then builds one spoken summary from
     * the slots.
     */
    private static void queryWeather (SemanticEntity semanticEntity,
            JSONArray calResults) {
        try {
            List<WeatherEntity> weathers = new ArrayList<WeatherEntity>();
            int length = calResults.length();
            for (int i = 0; i < length; i++) {
                String calResult = calResults.getString(i);
                WeatherEntity weather = new Gson().fromJson(calResult,
                        WeatherEntity.class);
                weathers.add(weather);
            }
            
            SlotsEntity slotsEntity = semanticEntity.getSlotsEntity();
            String sightspot = slotsEntity.getSightspot();
            LocationEntity locationEntity = slotsEntity.getLocation();
            DateEntity dateEntity = slotsEntity.getDatetime();
            
            String date = dateEntity.getDate();
            String dateOrig = dateEntity.getDateOrig();
            // A plain CURRENT_DAY request with no original date words is treated as "今天", with
            // today's date formatted as yyyy-MM-dd for the exact comparison in findWeatherByDate.
            if ("CURRENT_DAY".equalsIgnoreCase(dateEntity
                    .getDate())
                    && "DT_BASIC"
                            .equalsIgnoreCase(dateEntity.getType())
                    && TextUtils.isEmpty(dateOrig)) {
                dateOrig = "今天";
                date = new SimpleDateFormat("yyyy-MM-dd")
                        .format(new Date(System.currentTimeMillis()));
            }
            
            // The heading joins the city, the sightspot and the date words before "的天气：". For
            // example, city "北京" with "明天" gives "北京明天的天气：".
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(locationEntity.getCityAddr())) {
                sb.append(locationEntity.getCityAddr());
            }
            
            if (!TextUtils.isEmpty(sightspot)) {
                sb.append(sightspot);
            }
            
            if (!TextUtils.isEmpty(dateOrig)) {
                sb.append(dateOrig);
            }
            
            sb.append("的天气：");
            // Only a DT_BASIC request for "今天" or "明天" gets the single-day summary; any other
            // request lists every forecast in order.
            if ("DT_BASIC".equalsIgnoreCase(dateEntity.getType())
                    && ("明天".equalsIgnoreCase(dateOrig) || "今天"
                            .equalsIgnoreCase(dateOrig))) {
                // When no forecast has that date, weatherToday is null, and the catch below
                // replies "查询天气失败，请稍后再试".
                WeatherEntity weatherToday = findWeatherByDate(date,
                        weathers);
                sb.append(weatherToday.getWeather() + " , ");
                sb.append("温度：" + weatherToday.getTempRange() + " , ");
                sb.append("空气质量：" + weatherToday.getAirQuality() + " , ");
                sb.append("风向：" + weatherToday.getWind() + " , ");
                sb.append("风级：" + weatherToday.getWindLevel() + "级");
            }
            else {
                for (WeatherEntity weather : weathers) {
                    sb.append(weather.getDate() + " , ");
                    sb.append("天气：" + weather.getWeather() + " , ");
                    sb.append("温度：" + weather.getTempRange() + " , ");
                    sb.append("空气质量：" + weather.getAirQuality() + " , ");
                    sb.append("风向：" + weather.getWind() + " , ");
                    sb.append("风级：" + weather.getWindLevel() + "级；");
                }
            }
            
            reply(sb.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
            reply("查询天气失败，请稍后再试");
        }
    }
    
    
    /**
     * Expects findPackageByAppName to return the package name at index 0 and the label at index 1.
     */
    private static void launchApp (SemanticEntity entity) {
        String speak = "";
        try {
            String name = entity.getSlotsEntity().getName();
            List<String> app = AppUtils.findPackageByAppName(name);
            String packageName = app.get(0);
            String label = app.get(1);
            PackageManager packageManager = YCYApp
                    .getInstance()
                    .getPackageManager();
            Intent intent = packageManager
                    .getLaunchIntentForPackage(packageName);
            // A null launch intent is reported using the spoken name, not the label.
            if (intent == null) {
                speak = "你还没安装" + name;
            }
            else {
                YCYApp.getInstance().startActivity(intent);
                speak = "成功打开" + label;
            }
            
        }
        catch (Exception e) {
        }
        
        // Any exception above leaves speak empty, and reply ignores empty text, so nothing is
        // posted or spoken.
        reply(speak);
    }
    
    
    /**
     * Builds a new understander from the stored context on every call. If it reports that it is
     * still understanding, the request is cancelled and this text is dropped rather than queued.
     */
    public static void understand (String text) {
        // 创建文本语义理解对象
        understander = TextUnderstander.createTextUnderstander(context,
                understanderInitListener);
        
        if (understander.isUnderstanding()) {
            understander.cancel();
            LogUtils.d("取消");
        }
        else {
            int code = understander.understandText(text, understanderListener);
            if (code != ErrorCode.SUCCESS) {
                LogUtils.d("语义理解失败,错误码:" + code);
            }
        }
    }
    
    
    /**
     * Public, but it writes to the recognizer field, so it has to follow createRecognizer, as it
     * does in startListening.
     */
    public static void configureRecognizer () {
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS,
                null);
        // 设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE,
                "cloud");
        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE,
                "json");
        
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE,
                "zh_cn");
        // 设置语言区域
        recognizer.setParameter(SpeechConstant.ACCENT, "zh_cn");
        
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点静音检测时间
        recognizer.setParameter("vad_eos", "1000");
        
        recognizer.setParameter("asr_ptt", "1");
        
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT,
                "wav");
        // The recording is written as a wav file under the external storage root.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH,
                Environment.getExternalStorageDirectory() + "/msc/wanbei/talk.wav");
        recognizer.setParameter(SpeechConstant.ASR_DWA, "0");
    }
    
    
    private static void configureSynthesizer () {
        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS,
                null);
        // 设置合成引擎
        synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
                "cloud");
        
        // An out-of-range voice type gives an empty voice name through getPromptText.
        String voicer = getPromptText(ConfigUtils.getVoiceType());
        LogUtils.d("voicer = " + voicer);
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voicer);
        // 设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED,
                "" + ConfigUtils.getVoiceSpeed());
        // 设置合成音调
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
        // 设置合成音量
        synthesizer.setParameter(SpeechConstant.VOLUME, "50");
        // 设置播放器音频流类型
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE,
                "3");
        // 设置播放合成音频时请求音频焦点
        synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS,
                "true");
        // 设置音频保存格式和路径
        synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT,
                "wav");
        synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH,
                Environment.getExternalStorageDirectory() + "/msc/wanbei/tts.wav");
    }
    
    
    /**
     * Null or empty text is ignored. Otherwise the handler gets what 0 one second later, while
     * speech starts right away using the stored context.
     */
    private static void reply (String text) {
        if (!TextUtils.isEmpty(text)) {
            if (resultHandler != null) {
                Message message = Message.obtain();
                message.what = 0;
                message.obj = text;
                resultHandler.sendMessageDelayed(message, 1000);
            }
            speak(context, text);
        }
    }
    
    
    /**
     * startListening calls this method. It starts MusicService with music_option 1, while
     * playMusic sends 0 together with the track's data path.
     */
    private static void stopMusic () {
        Activity activity = YCYApp.getInstance()
                .getCurrentActivity();
        Intent intent = new Intent(activity, MusicService.class);
        intent.putExtra("music_option", 1);
        activity.startService(intent);
    }
    
    
    private static void playMusic (MusicEntity entity) {
        Activity activity = YCYApp.getInstance()
                .getCurrentActivity();
        Intent intent = new Intent(activity, MusicService.class);
        intent.putExtra("music_path", entity.getData());
        intent.putExtra("music_option", 0);
        activity.startService(intent);
    }
    
    
}
