/*
 * Builds short display strings for recommendation cards, such as scores, distances, prices and
 * popularity counts, using inline font, small, strong and big tags plus the "&lt;" entity so the
 * results can be rendered as styled markup. The composite formatters reuse obtainScore to decide
 * whether a score exists and manageLessThan to split a distance around '<'. The enum holds no
 * fields, so its methods can be called in any order.
 */
package ctrip.android.schedule.module.recommend;

import android.text.TextUtils;

import ctrip.android.schedule.util.CtsStringUtil;

/**
 * A single-constant enum used as a stateless singleton; callers reach every method through
 * INSTANCE.
 */
public enum CtsRecomUtils {
    INSTANCE;

    /**
     * Returns "" for null or empty input, otherwise the score with a fixed suffix, e.g. "4.5"
     * becomes "4.5分"; callers test this result for emptiness to know whether a score was given.
     */
    public String obtainScore(String score){
        if (!TextUtils.isEmpty(score)) {
            return new StringBuilder().append(score).append("分").toString();
        }
        return "";
    }

    /**
     * Splits on the literal pipe (escaped because split takes a regex) and keeps the first piece,
     * e.g. "a|b|c" gives "a".
     */
    public String cutBySlash(String text){
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.split("\\|")[0];
    }

    /**
     * Non-empty text gives 32, null or empty gives 31.
     */
    public int obtainPoiType(String text){
        return !TextUtils.isEmpty(text) ? 32 : 31;
    }

    /**
     * '<' is not a regex metacharacter, so it is matched literally; split keeps a leading empty
     * piece but drops trailing ones, so "<500m" gives ["", "500m"] and "500m<" gives ["500m"].
     */
    public String[] manageLessThan(String text){
        return text.split("<");
    }

    /**
     * Counts of zero or below give ""; otherwise, e.g. 12 becomes a bold colored "12人" followed by
     * a gray label.
     */
    public String obtainFoodRecommendCount(int count){
        if (count <= 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<font color=\"#FF7700\"><b>").append(new StringBuilder().append(count).append("人").toString()).append("</b></font>");
        stringBuffer.append("<font color=\"#666666\">").append("推荐").append("</font>");
        return stringBuffer.toString();
    }

    /**
     * With an empty star the type is returned as passed in, possibly null; otherwise the colored
     * star is joined to a non-empty type by a full-width bar.
     */
    public String obtainFoodStarAndType(String star,String type){
        if (!TextUtils.isEmpty(star)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<font color=\"#F05F4C\">").append(star).append("</font>");
            if (!TextUtils.isEmpty(type)) {
                stringBuilder.append("｜").append(type);
            }
            type = stringBuilder.toString();
        }
        return type;
    }

    public String obtainDistanceText(String distance){
        // There is no emptiness check here, so the distance goes straight to the split.
        String[] parts = manageLessThan(distance);
        StringBuffer stringBuffer = new StringBuffer();
        if (parts.length == 1) {
            stringBuffer.append("<font color=\"#FF7700\"><b>").append(parts[0]).append("</b></font>");
        } else if (parts.length == 2) {
            // A '<' inside the distance is written back as the entity "&lt;" so the surrounding
            // markup does not read it as the start of a tag. For example, "<500m" splits into ""
            // and "500m" and renders as "&lt;500m". Input with more than one '<' yields an empty
            // string here.
            stringBuffer.append("<font color=\"#FF7700\"><b>").append(parts[0]).append("&lt;").append(parts[1]).append("</b></font>");
        }
        return stringBuffer.toString();
    }

    /**
     * Picks one of four layouts: a star or score lead, then distance and type; distance alone as
     * plain text; type alone; or "". For example, star "", score "4.5", distance "1km" and type
     * "Cafe" give the bold "4.5分", then "｜1km•Cafe".
     */
    public String obtainFoodStarAndType(String star,String score,String distance,String type){
        String scoreText = obtainScore(score);
        // Enters this branch when at least one of star or score text is present.
        if (!(TextUtils.isEmpty(star) && TextUtils.isEmpty(scoreText))) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(star)) {
                stringBuilder.append("<font color=\"#F05F4C\">").append(star).append("</font>");
            } else if (!TextUtils.isEmpty(score)) {
                stringBuilder.append("<font color=\"#FF7700\"><b>").append(scoreText).append("</b></font>");
            }
            if (!TextUtils.isEmpty(distance)) {
                String[] parts = manageLessThan(distance);
                if (parts.length == 1) {
                    stringBuilder.append("｜").append(parts[0]);
                } else if (parts.length == 2) {
                    stringBuilder.append("｜").append(parts[0]).append("&lt;").append(parts[1]);
                }
                // With a distance present the type follows a bullet instead of a bar.
                if (!TextUtils.isEmpty(type)) {
                    stringBuilder.append("•").append(type);
                }
            } else if (!TextUtils.isEmpty(type)) {
                stringBuilder.append("｜").append(type);
            }
            return stringBuilder.toString();
        } else if (!TextUtils.isEmpty(distance)) {
            StringBuilder stringBuilder = new StringBuilder();
            String[] parts = manageLessThan(distance);
            if (parts.length == 1) {
                stringBuilder.append(parts[0]);
            } else if (parts.length == 2) {
                stringBuilder.append(parts[0]).append("&lt;").append(parts[1]);
            }
            if (TextUtils.isEmpty(type)) {
                return stringBuilder.toString();
            }
            stringBuilder.append("•").append(type);
            return stringBuilder.toString();
        } else if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            return type;
        }
    }

    /**
     * With a score, appends distance and then extra, but extra is dropped when distance is empty;
     * without a score the raw distance is returned unchanged and not escaped, e.g. "<1km" stays
     * "<1km".
     */
    public String obtainPoiStarAndDistance(String score,String distance,String extra){
        String scoreText = obtainScore(score);
        if (!TextUtils.isEmpty(scoreText)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(scoreText);
            if (!TextUtils.isEmpty(distance)) {
                String[] parts = manageLessThan(distance);
                if (parts.length == 1) {
                    stringBuilder.append("｜").append(parts[0]);
                } else if (parts.length == 2) {
                    stringBuilder.append("｜").append(parts[0]).append("&lt;").append(parts[1]);
                }
                if (!TextUtils.isEmpty(extra)) {
                    stringBuilder.append("•").append(extra);
                }
            }
            return stringBuilder.toString();
        }
        return distance;
    }

    /**
     * Same layout as obtainPoiStarAndDistance without the trailing extra part; an empty score
     * returns the distance as given.
     */
    public String obtainShoppingScoreAndDistance(String score,String distance){
        String scoreText = obtainScore(score);
        if (!TextUtils.isEmpty(scoreText)) {
            StringBuilder stringBuilder = new StringBuilder();
            String[] parts;
            stringBuilder.append(scoreText);
            if (!TextUtils.isEmpty(distance)) {
                parts = manageLessThan(distance);
                if (parts.length == 1) {
                    stringBuilder.append("｜").append(parts[0]);
                } else if (parts.length == 2) {
                    stringBuilder.append("｜").append(parts[0]).append("&lt;").append(parts[1]);
                }
            }
            return stringBuilder.toString();
        }
        return distance;
    }

    /**
     * Empty price gives ""; isAverage selects a leading label in a dark color, otherwise the price
     * is orange with a trailing label.
     */
    public String obtainPriceText(String price,boolean isAverage){
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(price)) {
            return stringBuffer.toString();
        }
        if (isAverage) {
            stringBuffer.append("<small>").append("人均 ").append("</small>");
            stringBuffer.append("<small><font color=\"#151515\">").append("¥").append("</font></small>");
            stringBuffer.append("<strong><font color=\"#151515\">").append(price).append("</font></strong>");
        } else {
            stringBuffer.append("<small><font color=\"#FF6600\">").append("¥").append("</font></small>");
            stringBuffer.append("<strong><font color=\"#FF6600\">").append(price).append("</font></strong>");
            stringBuffer.append("<small><font color=\"#666666\">").append(" 起").append("</font></small>");
        }
        return stringBuffer.toString();
    }

    /**
     * isFree wins over everything, so a free item shows the free label even when a price is given
     * or price is empty.
     */
    public String obtainPoiPriceText(boolean withReturnLabel,String price,boolean isFree){
        StringBuffer stringBuffer = new StringBuffer();
        if (isFree) {
            stringBuffer.append("<small><font color=\"#FF6600\">").append("免费").append("</font></small>");
        } else if (TextUtils.isEmpty(price)) {
            return stringBuffer.toString();
        } else {
            // The two branches differ only in the small leading label added when withReturnLabel
            // is true.
            if (withReturnLabel) {
                stringBuffer.append("<small>").append("返回 ").append("</small>");
                stringBuffer.append("<small><font color=\"#FF6600\">").append("¥").append("</font></small>");
                stringBuffer.append("<strong><font color=\"#FF6600\">").append(price).append("</font></strong>");
                stringBuffer.append("<small><font color=\"#666666\">").append(" 起").append("</font></small>");
            } else {
                stringBuffer.append("<small><font color=\"#FF6600\">").append("¥").append("</font></small>");
                stringBuffer.append("<strong><font color=\"#FF6600\">").append(price).append("</font></strong>");
                stringBuffer.append("<small><font color=\"#666666\">").append(" 起").append("</font></small>");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * An empty zone returns the score text alone, which may be ""; the bar is added only when a
     * score exists, so score "" and zone "North" give "North".
     */
    public String obtainHotelScoreAndZone(String score,String zone){
        String scoreText = obtainScore(score);
        if (TextUtils.isEmpty(zone)) {
            return scoreText;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(scoreText);
        if (!TextUtils.isEmpty(score)) {
            stringBuilder.append("｜").append(zone);
        } else {
            stringBuilder.append(zone);
        }
        return stringBuilder.toString();
    }

    public String obtainHotelPrice(String price){
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        // The trailing space ends up inside the strong and font tags.
        String priceText = price + " ";
        return "<font color=\"#FF6600\">¥</font><big><strong><font color=\"#FF6600\">" + priceText + "</font></strong></big>";
    }

    /**
     * Counts of zero or below give ""; a null or empty suffix or description becomes "", but both
     * font tag pairs are still emitted.
     */
    public String createPopularityTextInfo(int count,String suffix,String description){
        if (count <= 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        String text = "";
        if (CtsStringUtil.isNotEmpty(suffix)) {
            text = suffix;
        }
        stringBuffer.append("<font color=\"#FF7700\"><b>").append(new StringBuilder().append(count).append(text).toString()).append("</b></font>");
        text = "";
        if (CtsStringUtil.isNotEmpty(description)) {
            text = description;
        }
        stringBuffer.append("<font color=\"#666666\">").append(text).append("</font>");
        return stringBuffer.toString();
    }

    public String hotelOldPrice(String price,String oldPrice){
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        // oldPrice is returned only when price is non-empty, oldPrice is non-empty and the two
        // differ; a null oldPrice fails equals and is then caught by the emptiness check.
        if (price.equals(oldPrice) || TextUtils.isEmpty(oldPrice)) {
            return "";
        }
        return "¥" + oldPrice;
    }

    public boolean isLocalVideoType(int type){
        // Only 61, 62 and 63 count as local video types.
        return type == 61 || type == 62 || type == 63;
    }

    /**
     * Maps 0, 1 and 2 to 63, 61 and 62, and any other value to 0, so only the three known inputs
     * yield codes that isLocalVideoType accepts.
     */
    public long obtainLocalDiscoveryVideoType(int type){
        if (type == 0) {
            return 63;
        }
        if (type == 1) {
            return 61;
        }
        if (type == 2) {
            return 62;
        }
        return 0;
    }
}
