/*
 * Holds one timed lyric line: its start time as text and as a parsed value, its duration, and its
 * text. build, build(preLine) and filter each parse startStr through DurationUtil and blank the
 * content if it begins with a credit or notice prefix. build(preLine) also sets the previous
 * line's duration to the gap between the two start times. toLyricTime then renders that duration
 * as minutes, seconds and hundredths.
 */
package com.welreria.blringtonelib.data;

import com.lormevo.util.MyLog;
import com.lormevo.util.StringUtil;
import com.welreria.blringtonelib.util.DurationUtil;

public class LyricLine {
 public long start;
 /**
  * Milliseconds, as toLyricTime reads it. Only a following line's build(preLine) sets it, so a
  * line with no successor keeps 0 and formats as "00:00.00".
  */
 public long duration;

 /**
  * Starts empty so replaceAll, trim and startsWith have a string to work on unless it is
  * overwritten with null.
  */
 public String content = StringUtil.EMPTY;

 public String startStr;

 @Override
 public String toString() {
     return "LyricLine{" +
             "start=" + start +
             ", duration=" + duration +
             ", content='" + content + '\'' +
             ", startStr='" + startStr + '\'' +
             '}';
 }

 /**
  * Leaves duration untouched; use build(preLine) when durations are needed.
  */
 public void build() {
  this.start = DurationUtil.parseDuration(this.startStr);

  // Removes every CR and LF anywhere in the text, not only at the ends, so the prefix check sees a
  // single line. Leading spaces are kept, so a prefix after a space does not match here.
  this.content = this.content.replaceAll("(\r\n|\r|\n|\n\r)", "");
  boolean isFilter = isFilter(this.content);
  if(isFilter)
   this.content = StringUtil.EMPTY;
 }

 // Formats the duration as mm:ss.xx (hundredths of a second)
 public String toLyricTime(){
  StringBuffer sb = new StringBuffer();
  long remain = duration;
  // Whole minutes. For example, duration 83456 gives min 1 and leaves remain 23456.
  int min = (int) (remain/1000 / 60);
  remain = remain - min * 60 * 1000;

  // Pads to two digits. Values of 100 minutes or more print with three digits.
  if(min < 10){
   sb.append("0");
  }
  sb.append(min);
  sb.append(":");

  int sec = (int)(remain/1000);

  remain = remain - (sec * 1000);
  if(sec < 10){
   sb.append("0");
  }

  sb.append(sec);
  sb.append(".");
  // Converts the leftover milliseconds to hundredths, truncating: 456 gives 45.6, which becomes
  // 45, so the result is "01:23.45".
  int msec = (int) (remain/1000f * 100);

  if(msec < 10){
   sb.append("0");

  }
  sb.append(msec);
  return sb.toString();

 }

 public void build(LyricLine preLine) {
  this.start = DurationUtil.parseDuration(this.startStr);

  if(preLine != null){
   // Reparses preLine.startStr instead of reading preLine.start, so preLine need not have been
   // built first.
   int preStart = DurationUtil.parseDuration(preLine.startStr);
   // For example, preStart 10000 and start 12500 give preLine a duration of 2500. If the lines are
   // out of order, the duration is negative.
   preLine.duration = start - preStart;
  }

  this.content = this.content.replaceAll("(\r\n|\r|\n|\n\r)", "");
  boolean isFilter = isFilter(this.content);
  if(isFilter)
   this.content = StringUtil.EMPTY;
 }

 // Lines starting with any of these prefixes are credits or notices, not lyrics
 private static boolean isFilter(String content) {
  // The match is a case-sensitive startsWith against each entry, so repeated entries are harmless.
  // Short entries such as "鼓", "人声", "制作" or "本歌曲" also blank any real lyric that happens to begin
  // with those characters.
  boolean isFilter = false;
  // The array is rebuilt on every call.
  String[] filter = new String[]{"宣发",
          "录音",
          "监制",
          "吉他",
          "混音 & 母带",
          "制作人",
          "统筹",
          "OP",
          "编曲",
          "作曲",
          "作词",
          "和声",
          "混音",
          "录音",
          "监唱",
          "策划",
          "人声录音棚",
          "OP/发行",
          "（未经许可，不得翻唱翻录或使用）",
          "原唱",
          "演唱",
          "出品",
          "和音",
          "人声录音",
          "人声混音",
          "封面设计",
          "企划统筹",
          "出品人",
          "音乐营销",
          "OP",
          "【此版本为正式授权翻唱作品】",
          "母带处理",
          "制作统筹",
          "版权商务",
          "推广策划",
          "录音师",
          "录音棚",
          "录音制作者",
          "母带",
          "配唱",
          "音频编辑",
          "混音&母带",
          "出品发行",
          "鸣谢",
          "「本作品经过原词曲作者及版权公司授权」",
          "网易云音乐人 X 不知名工作室 出品",
          "总策划",
          "企划",
          "宣传统筹",
          "宣传策划",
          "Midi program",
          "音乐统筹",
          "录音工程师",
          "混音工程师",
          "母带工程师",
          "文案",
          "商务合作",
          "本歌曲来自〖网易音乐人〗",
          "10亿现金激励，千亿流量扶持！",
          "合作",
          "（版权所有，未经许可请勿使用）",
          "采样曲",
          "中文填词",
          "OP（原属词曲版权公司）",
          "本作品经过原词曲作者以及版权公司授权",
          "缩混",
          "网易云音乐特别企划“听，海风”",
          "本歌曲来自〖网易音乐人〗",
          "出品方",
          "网易音乐人合作",
          "飓风计划商务合作",
          "制作公司",
          "录音/和声",
          "视觉",
          "宣发统筹",
          "特别鸣谢",
          "制作公司/录音",
          "发行",
          "本作品经过词曲著作权利方授权",
          "艺人统筹",
          "录音工程师",
          "混音工程师",
          "混音室",
          "母带工程师",
          "SP",
          "本歌曲来自〖网易音乐人〗",
          "网易音乐人",
          "制作团队",
          "制作公司",
          "Op",
          "(未经著作权人许可，不得翻唱、翻录或使用)",
          "电吉他",
          "混音&母带",
          "策划",
          "本作品经过原词曲作者以及版权公司授权",
          "录音师",
          "营销推广",
          "本作品经词曲作者和版权公司正式授权",
          "本作品",
          "发行",
          "混音x母带",
          "封面",
          "和声及编写",
          "混音/母带工程师",
          "人声及器乐录音室",
          "设计",
          "配唱制作人",
          "混音/母带",
          "母带工程",
          "总企划",
          "词曲提供",
          "（未经著作权人许可，不得翻唱、翻录或使用）",
          "音乐制作",
          "(未经著作权人许可 不得翻唱翻录或使用)",
          "(未经著作",
          "混音师",
          "合声",
          "OP/SP",
          "【未经著作权",
          "【未经著作权人许可 不得翻唱翻录或使用】",
          "词曲提供",
          "制作团队",
          "配唱制作人",
          "设计",
          "混音/母带工程师",
          "人声录音室",
          "混音室",
          "发行人",
          "艺人经纪",
          "宣传/推广",
          "鼓手",
          "弦乐编写",
          "弦乐监制",
          "弦乐",
          "和声/编写",
          "人声录音工程师",
          "（未经许可",
          "音频编辑",
          "业务联系",
          "本歌曲来自〖云上工作室〗",
          "本歌曲来自",
          "和音编写/和音",
          "录音室",
          "弦乐编写",
          "弦乐",
          "和声设计",
          "音乐总监",
          "出品公司",
          "配唱制作人",
          "和声编写",
          "人声录音师",
          "人声",
          "母带工作室",
          "营销",
          "制作",
          "配唱制作人",
          "配唱",
          "和音编写及演唱",
          "人声&音频剪辑",
          "版权合作",
          "歌手合作",
          "词曲提供",
          "营销推广",
          "二胡",
          "歌曲联合发行",
          "【未经授权",
          "母带后期",
          "（此版本为正式授权翻唱作品）",
          "制作协力",
          "母带师",
          "音乐项目总监",
          "酷狗音乐人『黑胶复刻』企划",
          "酷狗",
          "BASS/键盘/鼓",
          "贝斯",
          "键盘",
          "鼓",
          "主唱",
          "主唱录音",
          "音频编辑/制作助理",
          "音频",
          "A&R企划",
          "A&R",
          "（未经许可 不得翻唱翻录或使用）",
          "（未经许可",
          "木吉他",
          "电吉他",
          "节奏电吉他",
          "吉他solo",
          "BASS",
          "Bass",
          "bass",
          "词曲",
          "（未经",
          "此歌曲为没有填词的纯音乐，请您欣赏",
          "推广协力",
          "制作公司/OP",
          "版权商务",
          "版权",
          "推广",
          "吉他手",
          "Sax编曲",
          "Sax演奏",
          "sax",
          "鼓 Drum",
          "贝斯 Bass",
          "吉他 Guitar",
          "执行",
          "钢琴编写/演奏",
          "钢琴",
          "小提琴",
          "大提琴",
          "题字",
          "视觉设计",
          "视觉",
          "项目",
          "项目统筹",
          "「酷狗音乐人·星曜计划」",
          "宣传",
          "（本歌曲",
          "音编",
          "Mixing Engineer",
          "分轨编辑",
          "分轨",
          "唢呐",
          "艺统",
          "统筹",
          "口琴",
          "词曲鸣谢",
          "总监",
          "鸣谢",
          "本歌曲",
          "打造直击灵魂的音乐，歌手/词曲作者投稿至：",
          "submissions@mail.example",
          "特别鸣谢",
          "银河方舟夏日说唱企划先行专辑「芳心收集行动」",
          "改编词",
          "原曲",
          "联合『酷狗 * 萤火计划』",
          "让更多宝藏声音展现光芒！",
          "封面创意",
          "封面题字",
          "云上工作室业务联系",
          "音乐顾问",
          "制作团队",
          "未经著作权人书面许可，不得以任何方式（包括翻唱、翻录等）使用",
          "和声编录",
          "（本音乐作品已获得正版授权）",
          "本歌曲来自〖飓风计划〗",
          "词曲鸣谢",
          "监制统筹",
          "联合『酷狗音乐人 ? 星曜计划』",
          "伴唱",
          "未经著作权",
          "未经授权",
          "其它乐器",
          "收起",
          "宣传总监",
          "项目视觉设计",
          "制作发行",
          "箫/笛子",
          "箫",
          "笛子",
          "琵琶",
          "项目协力",
          "收歌邮箱",
          "『酷狗音乐人 ? 星曜计划』",
          "商务",
          "联合监制",
          "Mix by",
          "敬告：本作品声明著作权权利保留，",
          "未经许可, 不得使用，违者必究。",
          "未经许可",
          "（本歌曲已获原版权公司正规授权）",
          "（本歌曲",
          "酷狗音乐人·星曜计划",
          "录音混缩",
          "文案",
          "鼓录音室",
          "鼓录音师",
          "设计",
          "人声切片",
          "词：",
          "曲：",
          "op："
  };

  for (String s : filter) {
   // The loop stops at the first hit. Entry order cannot change the result, only how soon a match
   // is found.
   if (content.startsWith(s)) {
    isFilter = true;
    break;
   }
  }
  return isFilter;
 }

 public void filter() {
  // The trimmed copy is used only for the prefix check. If nothing matches, the stored content
  // keeps its surrounding spaces and, unlike build, its line breaks.
  String content = this.content.trim();
  boolean isFilter = isFilter(content);
  if(isFilter){
   // Logs the original text before it is cleared.
   MyLog.log("filter:::" + this.content);
   this.content = StringUtil.EMPTY;
  }


  // Parsing happens after filtering, so a blanked line still gets its start time. duration is not
  // set here.
  this.start = DurationUtil.parseDuration(this.startStr);

  // Logs the final state, with content already empty for filtered lines.
  MyLog.log("startStr:" + startStr + "===start:" + start + "====content:" + this.content);

 }
}
