[l2_2]
- bullet -
bulletType = 0
model = 42
- base -
group = 0
num = 3
speed = 800.0
degree = 82.0
degreeDelta = 8.0
groupWaitTime = 0.25
duration = 1.3
- end -
