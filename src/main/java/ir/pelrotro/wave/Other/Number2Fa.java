/*
 * Spells out integers as Persian words by recursion: wordifyfa handles one magnitude band per call
 * and recurses on the quotient and the remainder. The public methods wrap it for numeric strings,
 * rials and tomans.
 */
package ir.pelrotro.wave.Other;

public class Number2Fa
{
        public static String Int2String(String Snum)
        {
        try
        {
            // Collapses the double spaces left where padded fragments meet: 25 yields twenty, the
            // connector and five, each padded with spaces, and ends up single-spaced; non-numeric
            // input returns "".
            return  wordifyfa(Integer.parseInt (Snum),0).replaceAll("  "," ");
        }
        catch (NumberFormatException nfe)
        {
            return "";
        }
        }

        private static String wordifyfa(int num, int level)
        {
            String[] ones1 = {" یک "," دو "," سه "," چهار "," پنج "," شش "," هفت "," هشت "," نه "};
            String[] tens2 = {" بیست "," سی "," چهل "," پنجاه "," شصت "," هفتاد "," هشتاد "," نود "};
            String[] hundreds = {" یکصد "," دویست "," سیصد "," چهارصد "," پانصد "," ششصد "," هفتصد "," هشتصد "," نهصد "};
            String[] teens = {" ده "," یازده "," دوازده "," سیزده "," چهارده "," پانزده "," شانزده "," هفده "," هیجده "," نوزده "};

            String word = "";
            if (num < 0)
            {
                // Negative numbers get the minus word in front and are spelled as their absolute
                // value.
                return "منفی " + wordifyfa(num * -1,level);
            }

            if (num == 0)
            {
                return (level == 0? "صفر" : "");
            }
            else
            {
                // level > 0 means an earlier part has already been spoken, so a zero there stays
                // silent and a non-zero part is prefixed with the "and" connector. For 120, the
                // hundreds band gives one hundred, then 20 at level 1 adds "and twenty", and its
                // remainder 0 adds nothing.
                if (level > 0)
                {
                    level--;
                    word = " و ";
                }

                if (num < 10)
                {
                    word += ones1[num - 1];
                }
                else if (num < 20)
                {
                    word += teens[num - 10];
                }
                else if (num < 100)
                {
                    word += tens2[num / 10 - 2] + wordifyfa(num % 10, ++level);
                }
                else if (num < 1000)
                {
                    word += hundreds[num / 100 - 1] + wordifyfa(num% 100, ++level);
                }
                else if (num < 1000000)
                {
                    word += wordifyfa(num/ 1000, level) + " هزار " + wordifyfa(num % 1000, ++level);
                }
                else if (num < 1000000000)
                {
                    word += wordifyfa(num / 1000000, level) + " میلیون " + wordifyfa(num % 1000000, ++level);
                }
            }
            return word;
        }
        public  String wordifyRials(int number)
        {
            return wordifyfa(number, 0) +" ریال";
        }
        public  String wordifyRialsInTomans(int number)
        {
            int in;
            // Tomans are rials divided by ten with truncation, so any amount from -9 to 9 rials is
            // spelled as zero tomans.
            if (number<10 && number>-10)
            {
                in=0;
            }
            else
                in=number/10;

            return wordifyfa(in, 0) +" تومان";
        }
}
