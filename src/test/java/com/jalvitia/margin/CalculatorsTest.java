/*
 * Robolectric tests of the three calculators' arithmetic. The margin screen recalculates whenever
 * a field changes, so each setText is followed directly by asserts. The percent and discount
 * screens compute only when their button is clicked, and they show a toast for a missing or
 * unparsable input.
 */
package com.jalvitia.margin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    @Test
    public void marginKeepsPriceProfitAndRateInStep() {
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // The unit suffix appended to amounts comes from this string resource.
        String unit = margin.getString(R.string.banner_top);
        assertEquals("0" + unit, margin.amountText.getText().toString());

        margin.inputFirst.setText("200");
        margin.inputSecond.setText("150");
        // Price 200 and cost 150 give a profit of 50 and a rate of 50/200, which is 25.
        assertEquals("50" + unit, margin.amountText.getText().toString());
        assertEquals("25", margin.inputThird.getText().toString());

        margin.inputThird.setText("30");
        // A rate of 30 on a price of 200 gives cost 200 - 60 = 140 and profit 60.
        assertEquals("140", margin.inputSecond.getText().toString());
        assertEquals("60" + unit, margin.amountText.getText().toString());

        margin.inputThird.setText("101");
        // A rate above 100 would give a negative cost, which shows as 0, so the profit is the
        // whole 200.
        assertEquals("0", margin.inputSecond.getText().toString());
        assertEquals("200" + unit, margin.amountText.getText().toString());

        margin.inputSecond.setText("200");
        // A cost equal to the price gives a zero rate and zero profit.
        assertEquals("0", margin.inputThird.getText().toString());
        assertEquals("0" + unit, margin.amountText.getText().toString());

        margin.inputFirst.setText("125");
        // Changing the price clears cost and rate instead of recomputing them, and labelText then
        // reads 12 with the unit.
        assertEquals("", margin.inputSecond.getText().toString());
        assertEquals("", margin.inputThird.getText().toString());
        assertEquals("0" + unit, margin.amountText.getText().toString());
        assertEquals("12" + unit, margin.labelText.getText().toString());
    }

    @Test
    public void percentGivesBaseTimesPercentOverHundred() {
        PercentActivity percent = Robolectric.buildActivity(PercentActivity.class).setup().get();
        percent.baseInput.setText("250");
        percent.percentInput.setText("12.5");
        percent.calculateButton.performClick();
        // The result is 250 × 12.5 / 100 = 31.25.
        assertEquals("31.25", percent.resultView.getText().toString());

        percent.percentInput.setText("");
        percent.calculateButton.performClick();
        // An empty percent counts as zero, so the result is 0 and no toast is shown.
        assertEquals("0", percent.resultView.getText().toString());

        percent.baseInput.setText("");
        percent.percentInput.setText("15");
        percent.calculateButton.performClick();
        assertEquals("no text", ShadowToast.getTextOfLatestToast());
        assertEquals("0", percent.resultView.getText().toString());

        // A field with text that is no number gets the same toast as an empty base
        percent.baseInput.setText("250");
        percent.percentInput.setText(".");
        percent.calculateButton.performClick();
        // Only two toasts appear in total, because the empty-percent click earlier raised none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void discountAppliesTwoRatesRoundingEachStep() {
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        discount.priceInput.setText("10000");
        discount.discountRateInput.setText("15");
        discount.secondRateInput.setText("10");
        // Each rate applies to the price already discounted: 10000 less 15% (1500) is 8500, and
        // 10% of that is 850, leaving 7650.
        discount.calculateButton.performClick();
        assertEquals("10000", discount.originalPriceView.getText().toString());
        assertEquals(" (15%)", discount.discountPercentView.getText().toString());
        assertEquals("1500", discount.discountAmountView.getText().toString());
        assertEquals(" (10%)", discount.secondPercentView.getText().toString());
        assertEquals("850", discount.secondDiscountView.getText().toString());
        assertEquals("7650", discount.finalPriceView.getText().toString());

        discount.priceInput.setText("99.99");
        discount.calculateButton.performClick();
        // The first discount, 14.9985, shows as 15. The later steps show 8.5 and 76.5, with
        // trailing zeros dropped.
        assertEquals("15", discount.discountAmountView.getText().toString());
        assertEquals("8.5", discount.secondDiscountView.getText().toString());
        assertEquals("76.5", discount.finalPriceView.getText().toString());

        // Ten million and more is shown in plain digits too
        discount.priceInput.setText("20000000");
        discount.calculateButton.performClick();
        // 20000000 less 15% (3000000) is 17000000, and less 10% (1700000) that leaves 15300000.
        assertEquals("3000000", discount.discountAmountView.getText().toString());
        assertEquals("15300000", discount.finalPriceView.getText().toString());
    }

    @Test
    public void discountWithoutRatesCopiesThePriceAndWithoutPriceWarns() {
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        discount.priceInput.setText("480");
        discount.discountRateInput.setText("10");
        // A first run with a rate fills every view, so the rate-free run that follows must
        // overwrite them all.
        discount.calculateButton.performClick();
        discount.discountRateInput.setText("");
        discount.calculateButton.performClick();
        assertEquals("480", discount.originalPriceView.getText().toString());
        // An empty rate shows as 0% and takes nothing off the price.
        assertEquals(" (0%)", discount.discountPercentView.getText().toString());
        assertEquals("0", discount.discountAmountView.getText().toString());
        assertEquals(" (0%)", discount.secondPercentView.getText().toString());
        assertEquals("0", discount.secondDiscountView.getText().toString());
        assertEquals("480", discount.finalPriceView.getText().toString());

        discount.priceInput.setText("");
        discount.calculateButton.performClick();
        assertEquals("No Price", ShadowToast.getTextOfLatestToast());
        discount.priceInput.setText(".");
        discount.calculateButton.performClick();
        // A lone "." does not parse, so it raises the second toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
