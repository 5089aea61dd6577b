/*
 * Builds the display strings for recommendation cards. Scores get a "分" suffix, and prices,
 * percentages and distances are wrapped in HTML-style font, small, strong and big tags with fixed
 * colours. Parts are joined with a full-width "｜" or a "•". Distances pass through manageLessThan,
 * and each "<" it split out is written back as the "&lt;" entity so the markup does not read it as
 * a tag. The single INSTANCE holds no fields, so its methods can be called in any order.
 */
package ctrip.android.schedule.module.suggest;

import android.text.TextUtils;

/**
 * <pre>
 *     desc   : 推荐卡片Utils
 * </pre>
 */
public enum  CtsRecomUtils {
    /**
     * The only instance; with no fields, no call leaves anything behind for a later one.
     */
    INSTANCE;

    /**
     * Returns "" for null or empty input, otherwise appends the suffix: "4.5" gives "4.5分".
     */
    public String obtainScore(String score) {
        String formatScore = "";
        if (!TextUtils.isEmpty(score))
            formatScore = score + "分";
        return formatScore;
    }

    /**
     * Returns the text before the first "|": "a|b" gives "a", and "|b" gives "". The pipe is
     * escaped because split takes a regex.
     */
    public String cutBySlash(String s) {
        if (TextUtils.isEmpty(s)) return "";

        String[] strs = s.split("\\|");
        return strs[0];
    }

    /**
     * Only whether ztPoiType is empty matters, not its content: any non-empty value gives 32, and
     * null or "" gives 31.
     */
    public int obtainPoiType(String ztPoiType) {
        int poiType;
        if (!TextUtils.isEmpty(ztPoiType)) {
            poiType = 32;
        } else {
            poiType = 31;
        }
        return poiType;
    }

    /**
     * "<" is not a regex metacharacter, so the split is literal. String.split drops trailing empty
     * parts, so "500m<" comes back as the single part "500m".
     */
    public String[] manageLessThan(String text) {
        return text.split("<");
    }

    /**
     * Renders label small, then an orange yen sign and a bold orange price, then a small " 起".
     */
    public String obtainPriceText(String label, String price) {
        StringBuffer sb = new StringBuffer();
        sb.append("<small>")
                .append(label)
                .append("</small>")
                .append("<small><font color=\"#F79300\">")
                .append("\u00a5")
                .append("</font></small>")
                .append("<strong><font color=\"#F79300\">")
                .append(price)
                .append("</font></strong>")
                .append("<small>")
                .append(" 起")
                .append("</small>");

        return sb.toString();
    }

    /**
     * Zero or negative percentages give "". For 35, it gives an orange "35%" followed by "的旅行者想吃"
     * in the second colour.
     */
    public String obtainFoodPercentage(int percent) {
        if (percent <= 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<font color=\"#F79300\">")
                .append(percent + "%")
                .append("</font>")
                .append("<font color=\"#FF333333\">")
                .append("的旅行者想吃")
                .append("</font>");
        return sb.toString();
    }

    /**
     * The score is shown in red, and the comment follows after "｜". With an empty score, the
     * comment is returned unchanged, even if it is null.
     */
    public String obtainFoodStarAndType(String score, String comment) {
        String formatString = comment;
        if (!TextUtils.isEmpty(score)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=\"#F05F4C\">")
                    .append(score)
                    .append("</font>");
            if (!TextUtils.isEmpty(comment)) {
                sb.append("｜").append(comment);
            }
            formatString = sb.toString();
        }
        return formatString;
    }

    /**
     * The "<" is written back as "&lt;" because a raw one would open a tag in this markup. A
     * distance with two or more "<" splits into three or more parts and yields "".
     */
    public String obtainDistanceText(String distance) {
        String[] split = manageLessThan(distance);
        StringBuffer sb = new StringBuffer();
        // One part means the distance held no "<", or held one only at its end.
        if (split.length == 1) {
            sb.append("<font color=\"#F79300\">")
                    .append(split[0])
                    .append("</font>");
        } else if (split.length == 2) {
            sb.append("<font color=\"#F79300\">")
                    .append(split[0])
                    .append("&lt;")
                    .append(split[1])
                    .append("</font>");
        }
        return sb.toString();
    }

    /**
     * ugcScore wins over detailScore. detailScore is shown orange with the "分" suffix. A distance
     * follows the score after "｜", and the comment then follows after "•". With no distance, the
     * comment follows the score after "｜". For ugcScore "4.6", distance "1km" and comment "火锅",
     * the result is a red "4.6" then "｜1km•火锅".
     */
    public String obtainFoodStarAndType(String ugcScore, String detailScore, String distance, String comment) {
        String score = obtainScore(detailScore);
        String formatString = "";
        // score is "" exactly when detailScore is empty, so this branch runs when at least one
        // score is present.
        if (!TextUtils.isEmpty(ugcScore) || !TextUtils.isEmpty(score)) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(ugcScore)) {
                sb.append("<font color=\"#F05F4C\">")
                        .append(ugcScore)
                        .append("</font>");
            } else {
                if (!TextUtils.isEmpty(detailScore)) {
                    sb.append("<font color=\"#F79300\">")
                            .append(score)
                            .append("</font>");
                }
            }
            if (!TextUtils.isEmpty(distance)) {
                String[] split = manageLessThan(distance);
                if (split.length == 1) {
                    sb.append("｜").append(split[0]);
                } else if (split.length == 2) {
                    sb.append("｜").append(split[0]).append("&lt;").append(split[1]);
                }
                if (!TextUtils.isEmpty(comment)) {
                    sb.append("•").append(comment);
                }
            } else {
                if (!TextUtils.isEmpty(comment)) {
                    sb.append("｜").append(comment);
                }
            }
            formatString = sb.toString();
        } else {
            // With no score there is nothing to separate from, so distance and comment start the
            // string without a leading "｜".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(distance)) {
                String[] split = manageLessThan(distance);
                if (split.length == 1) {
                    sb.append(split[0]);
                } else if (split.length == 2) {
                    sb.append(split[0]).append("&lt;").append(split[1]);
                }
                if (!TextUtils.isEmpty(comment)) {
                    sb.append("•").append(comment);
                }
            } else {
                if (!TextUtils.isEmpty(comment)) {
                    sb.append(comment);
                }
            }
            formatString = sb.toString();
        }
        return formatString;
    }

    /**
     * The score is shown grey with its suffix. The comment is appended only when a distance is
     * present. An empty score returns distance unchanged: its "<" is not escaped and the comment
     * is dropped.
     */
    public String obtainPoiStarAndDistance(String score, String distance, String comment) {
        if (!TextUtils.isEmpty(score)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=\"#999999\">")
                    .append(obtainScore(score))
                    .append("</font>");
            if (!TextUtils.isEmpty(distance)) {
                String[] split = manageLessThan(distance);
                if (split.length == 1) {
                    sb.append("｜").append(split[0]);
                } else if (split.length == 2) {
                    sb.append("｜").append(split[0]).append("&lt;").append(split[1]);
                }
                if (!TextUtils.isEmpty(comment)) {
                    sb.append("•").append(comment);
                }
            }
            distance = sb.toString();
        }
        return distance;
    }

    /**
     * Works like obtainPoiStarAndDistance but takes no comment and shows the score in orange. An
     * empty score returns the raw distance.
     */
    public String obtainShoppingScoreAndDistance(String score, String distance) {
        if (!TextUtils.isEmpty(score)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=\"#F79300\">")
                    .append(obtainScore(score))
                    .append("</font>");
            if (!TextUtils.isEmpty(distance)) {
                String[] split = manageLessThan(distance);
                if (split.length == 1) {
                    sb.append("｜").append(split[0]);
                } else if (split.length == 2) {
                    sb.append("｜").append(split[0]).append("&lt;").append(split[1]);
                }
            }
            distance = sb.toString();
        }
        return distance;
    }

    /**
     * An average price shows "人均 " and the price in near-black. Otherwise the price is orange with
     * a grey " 起" after it. The price is inserted as given.
     */
    public String obtainPriceText(String price, boolean isAverage) {
        StringBuffer sb = new StringBuffer();
        if (isAverage) {
            sb.append("<small>")
                    .append("人均 ")
                    .append("</small>")
                    .append("<small><font color=\"#151515\">")
                    .append("\u00a5")
                    .append("</font></small>")
                    .append("<strong><font color=\"#151515\">")
                    .append(price)
                    .append("</font></strong>");
        } else {
            sb.append("<small><font color=\"#F79300\">")
                    .append("\u00a5")
                    .append("</font></small>")
                    .append("<strong><font color=\"#F79300\">")
                    .append(price)
                    .append("</font></strong>")
                    .append("<small><font color=\"#999999\">")
                    .append(" 起")
                    .append("</font></small>");
        }

        return sb.toString();
    }

    /**
     * The price is enlarged with big and strong, and the level follows after "｜". An empty price
     * returns level unchanged.
     */
    public String obtainHotelPriceAndStar(String price, String level) {
        String formatString = level;
        if (!TextUtils.isEmpty(price)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<small><font color=\"#F79300\">")
                    .append("\u00a5")
                    .append("</font></small>")
                    .append("<big><strong><font color=\"#F79300\">")
                    .append(price)
                    .append("</font></strong></big>")
                    .append("<small><font color=\"#999999\">")
                    .append(" 起")
                    .append("</font></small>");

            if (!TextUtils.isEmpty(level)) {
                sb.append("｜").append(level);
            }

            formatString = sb.toString();
        }
        return formatString;
    }

    /**
     * Maps 2 to 62, 1 to 61 and 0 to 63; any other type gives 0.
     */
    public long obtainLocalDiscoveryVideoType(int type) {
        long videoType = 0L;
        switch (type) {
            case 2:
                videoType = 62;
                break;
            case 1:
                videoType = 61;
                break;
            case 0:
                videoType = 63;
                break;
        }
        return videoType;
    }

    /**
     * True only for 61, 62 and 63, the values obtainLocalDiscoveryVideoType gives for its known
     * types, so its 0 result tests false.
     */
    public boolean isLocalVideoType(int type) {
        if (type == 61 || type == 62 || type == 63)
            return true;
        return false;
    }
}
