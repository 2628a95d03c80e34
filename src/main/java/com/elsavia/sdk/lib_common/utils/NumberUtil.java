/*
 * Supplies random integers and a fixed list of recommended tag strings. getRandoms draws distinct
 * values from an inclusive range by filling a list with every value in it and removing each chosen
 * entry, using getRandom to pick list positions.
 */
package com.elsavia.sdk.lib_common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NumberUtil {
    /**
     * 生成指定范围内的随机整数(包含最小值和最大值)
     *
     * @param min      定义随机数的最小值
     * @param max      定义随机数的最大值
     * @return 随机数
     */
    private static int getRandom(int min, int max) {
        Random random = new Random();
        // Adding 1 makes max reachable: min=3, max=5 gives nextInt(3), so 0 to 2, shifted to 3 to
        // 5. If max is below min, the bound is not positive and nextInt throws.
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * 从指定范围内选取若干个互不重复的随机整数
     *
     * @param min      定义随机数的最小值
     * @param max      定义随机数的最大值
     * @param count    需要选取的个数
     * @return 随机数
     */
    public static int[] getRandoms(int min,int max,int count){
        int[] randoms=new int[count];
        List<Integer> listRandom=new ArrayList<>();
        // Asking for more values than the range holds (max-min+1) yields null rather than a
        // shorter array.
        if(count>(max-min+1)){
            return null;
        }
        for (int i=min;i<=max;i++){
            listRandom.add(i);
        }
        for(int i=0;i<count;i++){
            int index=getRandom(0,listRandom.size()-1);
            randoms[i]=listRandom.get(index);
            // remove(int) removes by position, so a drawn value cannot be drawn again: min=1,
            // max=5, count=3 picks from 5, then 4, then 3 remaining entries.
            listRandom.remove(index);
        }
        return randoms;
    }



    public static List<String> allSystemRecommendTags() {
        // A new mutable list of forty entries in fixed order is built on each call.
        List<String> randomTags = new ArrayList<>();
        randomTags.add("突发新闻");
        randomTags.add("维权取证");
        randomTags.add("室内访谈");
        randomTags.add("人物专访");
        randomTags.add("小型会议");
        randomTags.add("电话会议");
        randomTags.add("多人会议");
        randomTags.add("圆桌讨论");
        randomTags.add("学术论坛");
        randomTags.add("课堂");
        randomTags.add("讲座");
        randomTags.add("产品发布会");
        randomTags.add("新闻发布会");
        randomTags.add("领导讲话");
        randomTags.add("露天集会");
        randomTags.add("乐器独奏");
        randomTags.add("歌曲独唱");
        randomTags.add("创作灵感");
        randomTags.add("室内乐演奏");
        randomTags.add("合唱团表演");
        randomTags.add("演唱会");
        randomTags.add("待办事项");
        randomTags.add("灵感捕捉");
        randomTags.add("声音日记");
        randomTags.add("口译练习");
        randomTags.add("演讲训练");
        randomTags.add("学习材料");
        randomTags.add("每日例会");
        randomTags.add("商务谈判");
        randomTags.add("北京");
        randomTags.add("深圳");
        randomTags.add("上海");
        randomTags.add("广州");
        randomTags.add("示例公司");
        randomTags.add("2019");
        randomTags.add("2018");
        randomTags.add("0303");
        randomTags.add("20190303");
        randomTags.add("0219");
        randomTags.add("20190219");

        return randomTags;
    }
}
