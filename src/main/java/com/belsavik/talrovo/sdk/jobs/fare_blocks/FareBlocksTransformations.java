/*
 * Converts the parsed fare block models into the rule objects the schedule parser uses, producing
 * one VersionedFareBlockRules per versioned block, in input order. Each version copies its
 * validity start and retail flag, converts its rules one by one, and gathers its selectable blocks
 * into a set. List fields are copied into HashSets, so order and duplicates are dropped. A null
 * list is skipped, which leaves the target field at whatever value the rule class gives it.
 */
package com.belsavik.talrovo.sdk.jobs.fare_blocks;

import com.belsavik.talrovo.sdk.internal.models.fare_blocks.FareBlock;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.SelectableFareBlock;
import com.belsavik.talrovo.sdk.internal.models.fare_blocks.VersionedFareBlock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import schedule.FareBlockRule;
import schedule.SelectableFareBlockRules;
import schedule.VersionedFareBlockRules;

public class FareBlocksTransformations {
    /**
     * Identity fields and the invert flag are copied directly; each list becomes a set, so lines
     * ["A", "B", "A"] become {"A", "B"}.
     */
    private FareBlockRule transformFareBlock(final FareBlock fareBlock) {
        final int id = fareBlock.getId();
        final String name = fareBlock.getName();
        final String externalId = fareBlock.getExternalId();

        final FareBlockRule fareBlockRules = new FareBlockRule();
        fareBlockRules.id = id;
        fareBlockRules.name = name;
        fareBlockRules.externalId = externalId;
        fareBlockRules.invert = fareBlock.isInvert();

        final List<String> lines = fareBlock.getLines();
        if (lines != null) {
            fareBlockRules.lines = new HashSet<>(lines);
        }

        final List<String> directions = fareBlock.getDirections();
        if (directions != null) {
            fareBlockRules.directions = new HashSet<>(directions);
        }

        final List<String> stations = fareBlock.getStations();
        if (stations != null) {
            fareBlockRules.stations = new HashSet<>(stations);
        }

        final List<String> subBrands = fareBlock.getSubBrands();
        if (subBrands != null) {
            fareBlockRules.subBrands = new HashSet<>(subBrands);
        }

        // These three lists are raw-typed, so their elements go into the sets without any element
        // type being checked here.
        final List dateRanges = fareBlock.getDateRanges();
        if (dateRanges != null) {
            fareBlockRules.dateRanges = new HashSet<>(dateRanges);
        }

        final List daysOfWeek = fareBlock.getDaysOfWeek();
        if (daysOfWeek != null) {
            fareBlockRules.daysOfWeek = new HashSet<>(daysOfWeek);
        }

        final List timeRanges = fareBlock.getTimeRanges();
        if (timeRanges != null) {
            fareBlockRules.timeRanges = new HashSet<>(timeRanges);
        }

        // Nested ID lists become a set of sets: [[1, 2], [2, 1], null] becomes {{1, 2}}, because
        // equal sets collapse and null inner lists are dropped.
        final List<List<Integer>> rulesFareBlocks = fareBlock.getFareBlocks();
        if (rulesFareBlocks != null) {
            final Set<Set<Integer>> fareBlocks = transformRulesFareBlocks(rulesFareBlocks);
            fareBlockRules.fareBlocks = new HashSet<>(fareBlocks);
        }

        return fareBlockRules;
    }

    /**
     * Callers check the list for null before calling; one rule is produced per input element, in
     * the same order.
     */
    private List<FareBlockRule> transformFareBlockList(final List<FareBlock> fareBlocks) {
        final List<FareBlockRule> fareBlockRules = new ArrayList<>();
        for (final FareBlock fareBlock : fareBlocks) {
            fareBlockRules.add(
                    transformFareBlock(fareBlock)
            );
        }
        return fareBlockRules;
    }

    private Set<Set<Integer>> transformRulesFareBlocks(final List<List<Integer>> rulesFareBlocks) {
        final Set<Set<Integer>> ruleFareBlocks = new HashSet<>();
        for (final List<Integer> integers : rulesFareBlocks) {
            if (integers != null) {
                final Set<Integer> integerSet = new HashSet<>(integers);
                ruleFareBlocks.add(integerSet);
            }
        }
        return ruleFareBlocks;
    }

    private SelectableFareBlockRules transformSelectableFareBlock(
            final SelectableFareBlock selectableFareBlock
    ) {
        // The device type is copied as it is; fare block IDs are collapsed into a set, so
        // duplicates are removed.
        final SelectableFareBlockRules selectableFareBlockRules = new SelectableFareBlockRules();
        selectableFareBlockRules.deviceType = selectableFareBlock.getDeviceType();

        final List<Integer> fareBlockIds = selectableFareBlock.getFareBlockIds();
        if (fareBlockIds != null) {
            selectableFareBlockRules.fareBlockIds = new HashSet<>(fareBlockIds);
        }

        return selectableFareBlockRules;
    }

    private List<SelectableFareBlockRules> transformSelectableFareBlockList(
            final List<SelectableFareBlock> selectableFareBlocks
    ) {
        final List<SelectableFareBlockRules> selectableFareBlockRules = new ArrayList<>();
        for (final SelectableFareBlock selectableFareBlock : selectableFareBlocks) {
            selectableFareBlockRules.add(
                    transformSelectableFareBlock(selectableFareBlock)
            );
        }
        return selectableFareBlockRules;
    }

    private VersionedFareBlockRules transformVersionedFareBlock(
            final VersionedFareBlock versionedFareBlock
    ) {
        // A missing validFrom gets a fixed default start string, so every version has a validity
        // start for the parser.
        VersionedFareBlockRules rules;
        final String validFrom = versionedFareBlock.getValidFrom();
        if (validFrom != null) {
            rules = new VersionedFareBlockRules();
            rules.validFrom = validFrom;
        } else {
            rules = new VersionedFareBlockRules();
            rules.validFrom = "2000/01/01 00:00";
        }
        rules.enabledForRetailSdk = versionedFareBlock.isEnabledForRetailSdk();

        final List<FareBlock> fareBlockRules = versionedFareBlock.getRules();
        if (fareBlockRules != null) {
            final List<FareBlockRule> rulesList = transformFareBlockList(fareBlockRules);
            // Rules are appended to the collection the new object already holds, so this relies on
            // that collection existing after construction.
            rules.rules.addAll(rulesList);
        }

        final List<SelectableFareBlock> selectableFareBlocks =
                versionedFareBlock.getSelectableFareBlocks();
        if (selectableFareBlocks != null) {
            final List<SelectableFareBlockRules> selectableRules =
                    transformSelectableFareBlockList(selectableFareBlocks);
            // The HashSet removes duplicate selectable rules only if SelectableFareBlockRules
            // defines value equality; otherwise every entry is kept.
            final Set<SelectableFareBlockRules> setOfSelectableRules = new HashSet<>(selectableRules);
            rules.selectableFareBlockRules.addAll(setOfSelectableRules);
        }

        return rules;
    }

    public List<VersionedFareBlockRules> transformVersionedFareBlockList(
            final List<VersionedFareBlock> versionedFareBlocks
    ) {
        final List<VersionedFareBlockRules> versionedFareBlockRules = new ArrayList<>();
        // A null list gives an empty result, which FareBlocksMatcherJob treats as no restriction.
        if (versionedFareBlocks != null) {
            for (final VersionedFareBlock versionedFareBlock : versionedFareBlocks) {
                versionedFareBlockRules.add(
                        transformVersionedFareBlock(versionedFareBlock)
                );
            }
        }
        return versionedFareBlockRules;
    }
}
